/*
 * Runs the main screen: a ViewPager2 whose adapter and tab mediator change with the bottom
 * navigation selection, ads that are set up only while SliderHelper reports no purchase, and a
 * download panel for frames. onCreate builds both page adapters, wires the listeners and then
 * calls setupPager, so viewPagerAdapter and tabPagerAdapter must exist before the first pager
 * setup. refreshFrameList rebuilds the frameItems list owned by ApplicationClass from its
 * frameCategories and pushes it into viewPagerAdapter. createDownloadTask returns a configured
 * FileDownloader task, and openEditor starts EditActivity through editorLauncher and may show the
 * interstitial over it.
 */
package com.tordevik.profilepic.activity

import com.google.android.gms.ads.interstitial.InterstitialAd

import app.editor.panels.FrameGroupAdapter
import app.editor.panels.FrameListener

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

import androidx.viewpager2.widget.ViewPager2

import com.tordevik.profilepic.R
import com.tordevik.profilepic.app.ApplicationClass
import com.tordevik.profilepic.setting.SettingsActivity
import com.google.android.material.tabs.TabLayout

import databinding.MainActivityBinding

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader

import util.SliderHelper

import app.layout.GlobalLayoutDispatcher

import app.profilepic.FavoriteHost

import com.google.android.material.tabs.TabLayoutMediator

import app.core.CallbackClearer
import app.core.CallbackSetter
import app.core.MainActivityCallbacks
import app.core.MainClickHandler
import app.core.MainFrameDownloadListener
import app.core.TabPagerAdapter
import app.core.ViewAttacher

import borders.BorderItem
import model.FrameGroup

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class MainActivity : AppCompatActivity(),FavoriteHost,FrameListener {

    /**
     * Inflated on first access; onCreate reaches it through setContentView, so every later use
     * shares that one view tree.
     */
    val binding: MainActivityBinding by lazy { MainActivityBinding.inflate(layoutInflater) }

    @JvmField
    var downloadTaskId = -1
    var firstLoad = true
    @JvmField
    var interstitialAd: InterstitialAd? = null
    companion object {
        const val DEFAULT_INDEX:Int = 0
    }
    @JvmField
    var adView: AdView? = null

    /**
     * registerForActivityResult has to run before the activity is created, so both launchers are
     * field initializers; they differ only in the index given to MainActivityCallbacks.
     */
    @JvmField
    val settingsLauncher=registerForActivityResult(StartActivityForResult(), MainActivityCallbacks(this, 0))
    val editorLauncher=registerForActivityResult(StartActivityForResult(), MainActivityCallbacks(this, 1))

    lateinit var applicationClass: ApplicationClass
    @JvmField
    var viewPagerAdapter: FrameGroupAdapter? = null
    @JvmField
    var tabPagerAdapter: TabPagerAdapter? = null
    @JvmField
    var headerOffset = 0
    /**
     * The navigation-bar inset, kept for the bottom padding of the pages.
     */
    @JvmField
    var bottomInset = 0
    private var pagerMediator: TabLayoutMediator? = null


    /**
     * Shows the cancel button and the download title, then builds a FileDownloader task that saves
     * url to path. It allows at most 300 progress callbacks and updates the speed at most every
     * 400 ms. The task is returned unstarted, so the caller must start it. The remaining arguments
     * are passed unchanged to MainFrameDownloadListener.
     */
    fun createDownloadTask(
        url: String,
        path: String,
        category: String,
        i: Int,
        length: Int,
        pro: Int,
        pos: Int
    ): BaseDownloadTask {
        binding.layoutDownload.textTitle.setText(getString(R.string.download_frame))
        binding.layoutDownload.buttonCancel.visibility = View.VISIBLE
        val request = FileDownloader.getImpl().create(url)
        request.setPath(path)
        request.setCallbackProgressTimes(300)
        request.setMinIntervalUpdateSpeed(400)
        request.setListener(MainFrameDownloadListener(this, path, category, i , length, pro, pos))
        return request
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it packs the frame arguments into
     * extras under fixed keys and launches EditActivity through editorLauncher, which routes its
     * result to MainActivityCallbacks index 1.
     */
    override fun openEditor(
        framePath: String?,
        categoryName: String?,
        frameCount: Int,
        framePro: Int,
        framePos: Int,
        isCustom: Int
    ) {
        if (!isFinishing) {
            val i = Intent(this,EditActivity::class.java)
            i.putExtra("frame_path", framePath)
            i.putExtra("frame_category_name", categoryName)
            i.putExtra("frame_count", frameCount)
            i.putExtra("frame_pro", framePro)
            i.putExtra("frame_pos", framePos)
            i.putExtra("frame_is_custom", isCustom)
            editorLauncher.launch(i)
           // The interstitial is shown after the editor launch, only for users without a purchase
           // and only if an ad has already loaded. CallbackClearer is attached before show so that
           // it receives the full-screen events.
           if (!SliderHelper.getInstance(this).isPurchased() && interstitialAd!=null){
               interstitialAd?.fullScreenContentCallback = CallbackClearer(1,this@MainActivity)
               interstitialAd?.show(this@MainActivity)
           }
            binding.layoutDownload.downloadContainer.visibility = View.GONE
            // Both calls only ask for a collection, and the runtime may ignore them.
            System.gc()
            Runtime.getRuntime().gc()
        }
    }

    /**
     * No request is made when ads are disabled or an ad is already held. The loaded ad is
     * delivered to CallbackSetter rather than stored here.
     */
    fun loadInterstitialAd() {
        if (!applicationClass.adsEnabled) return
        if (interstitialAd == null) {
            InterstitialAd.load(applicationContext, getString(R.string.ads_interstitial), AdRequest.Builder().build(), CallbackSetter(1, this))
        }
    }


    /**
     * Rebuilds frameItems as one FrameGroup per category, in category order. A category with a
     * frameCount of 0 skips its loop and gets an empty list. The break on i == count stops the
     * loop without stepping i past count.
     */
    fun refreshFrameList() {
        applicationClass.frameItems.clear()

        val isPurchaseDone=SliderHelper.getInstance(this).isPurchased()
        for (category in applicationClass.frameCategories) {
            val downloadedFrameDetailList = ArrayList<BorderItem>()
            // Type 0 categories read .webp thumbnails from the app assets, and none of them is
            // locked.
            if (category.type == 0) {
                var i = 1
                val count = category.frameCount
                while (i <= count) {
                    downloadedFrameDetailList.add(BorderItem("file:///android_asset/Frames/" + category.folderName + "/thumb/" + i + ".webp", false))
                    if(i == count) break else i++
                }

            } else {
                var i = 1
                val count = category.frameCount
                while (i <= count) {
                    val frameDetail : BorderItem
                    // In the other categories, frames 1 to 5 are always free. For example, with
                    // count 8, pro 1 and no purchase, frames 1 to 5 are unlocked and frames 6 to 8
                    // are locked.
                    if (i < 6) {
                        frameDetail = BorderItem(getString(R.string.frame_store_url) + category.folderName + "/thumb/" + i + ".png", false)
                    } else {
                        val isPro = category.pro != 0 && !isPurchaseDone
                        frameDetail=BorderItem(getString(R.string.frame_store_url) + category.folderName + "/thumb/" + i + ".png", isPro)
                    }
                    downloadedFrameDetailList.add(frameDetail)

                    if(i == count) break else i++
                }
            }
            applicationClass.frameItems.add(
                FrameGroup(
                    category,
                    downloadedFrameDetailList
                )
            )
        }
        // Skipped while the adapter is still null. spanCount is given a pixel sum: 84 dp converted
        // to pixels, plus bottomInset and headerOffset.
        viewPagerAdapter?.let {
            it.spanCount = SliderHelper.dpToPx(84) + bottomInset + headerOffset
            it.updateData(applicationClass.frameItems)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.Theme_ProfilePic)
        // Draws the app edge to edge, so the insets listener added below has to supply the system
        // bar spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root,MainActivityCallbacks(this, 2))
        // applicationClass is lateinit, so refreshFrameList and loadInterstitialAd must not run
        // before this assignment.
        applicationClass= application as ApplicationClass
        setSupportActionBar(binding.toolbar)

        if(SliderHelper.getInstance(this).isPurchased()) {
            binding.premiumButton.visibility = View.GONE
        }else binding.premiumButton.visibility = View.VISIBLE

        binding.bottomNavigation.setOnItemSelectedListener(MainActivityCallbacks(this, 5))
        // Sets the same purchase-based visibility as the if/else above.
        binding.premiumButton.visibility = when (SliderHelper.getInstance(this).isPurchased()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.premiumButton.setOnClickListener(MainClickHandler(this, 0))
        tabPagerAdapter =TabPagerAdapter(this, supportFragmentManager, getLifecycle())
        binding.layoutDownload.buttonCancel.setOnClickListener(MainClickHandler(this, 1))

        viewPagerAdapter = FrameGroupAdapter(applicationContext,this@MainActivity)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        setupPager()

        binding.layoutContent.visibility = View.VISIBLE
        // The listener is added to bottomContainer and receives index 6.
        binding.bottomContainer.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(6, this))

        // The banner is created and starts loading here, but this method does not add it to
        // adContainer; ViewAttacher receives the ad events. With a purchase, adContainer is
        // emptied instead.
        if (!SliderHelper.getInstance(this).isPurchased()) {
            adView = AdView(this)
            adView?.setAdSize(AdSize.SMART_BANNER)
            adView?.adUnitId =getString(R.string.ads_banner)
            adView?.loadAd(AdRequest.Builder().build())
            adView?.setAdListener(ViewAttacher(this, 0))
            loadInterstitialAd()
        } else {
            binding.adContainer.removeAllViews()
        }
    }

    /**
     * Sets the pager for the selected bottom item, replacing the tabs of the one before.
     */
    fun setupPager() {
        // The previous mediator is detached first, so the old tabs stop following the pager before
        // the adapter is swapped.
        pagerMediator?.detach()
        // The border item shows frame groups with scrollable tabs, and every other item shows
        // TabPagerAdapter pages with fixed tabs. Each branch uses its own tab configuration index.
        binding.viewPager.adapter = if (binding.bottomNavigation.selectedItemId ==R.id.action_border){ viewPagerAdapter }else{ tabPagerAdapter}
       val tabLayoutMediator = if (binding.bottomNavigation.selectedItemId ==R.id.action_border) {
            binding.tabLayout.removeAllTabs()
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            TabLayoutMediator(binding.tabLayout, binding.viewPager, MainActivityCallbacks(this, 3))
        }else{
            binding.tabLayout.removeAllTabs()
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
            TabLayoutMediator(binding.tabLayout, binding.viewPager, MainActivityCallbacks(this, 4))
        }
        tabLayoutMediator.attach()
        // The mediator is kept so that the next call can detach it.
        pagerMediator = tabLayoutMediator
        binding.tabLayout.scrollTo(0,0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id== R.id.action_setting){
            settingsLauncher.launch(Intent(this,
                SettingsActivity::class.java))
        }

        // Returns the superclass result even after launching the settings screen.
        return super.onOptionsItemSelected(item)
    }
    /**
     * Acts only when a purchase exists while the premium button is still visible, so it runs once
     * and later calls do nothing. The frame list is rebuilt so that frames 6 and above lose their
     * locks. Any exception is printed and swallowed.
     */
    fun hideAdsIfPurchased() {
        try {
            if (SliderHelper.getInstance(this).isPurchased() && binding.premiumButton.visibility == View.VISIBLE) {
                binding.premiumButton.visibility = View.GONE
                binding.adContainer.removeAllViews()
                refreshFrameList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Sets the bottom padding to bottomContainer's height. Before the first layout pass that
        // height is 0.
        binding.layoutMain.setPadding(binding.layoutMain.paddingLeft, binding.layoutMain.paddingTop, binding.layoutMain.paddingRight, binding.bottomContainer.height)
    }


}

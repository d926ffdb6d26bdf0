package com.tordevik.profilepic.activity

import a5.a_2

import app.editor.panels.FrameGroupAdapter
import app.editor.panels.FrameListener

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import b8.d_2

import c.b_2

import com.tordevik.profilepic.R
import com.tordevik.profilepic.app.ApplicationClass
import com.tordevik.profilepic.setting.SettingsActivity
import com.google.android.material.tabs.TabLayout

import databinding.MainActivityBinding

import e.p_2

import helper.SliderHelper

import j9.c_2

import app.layout.GlobalLayoutDispatcher

import listener.ProfilePicListener

import m7.l_2

import app.core.CallbackClearer
import app.core.CallbackSetter
import app.core.MainActivityCallbacks
import app.core.MainClickHandler
import app.core.MainFrameDownloadListener
import app.core.TabPagerAdapter
import app.core.ViewAttacher

import model.FrameDetail
import model.FrameGroup

import app.view.coroutines.n0_2
import app.view.coroutines.p1_2
import app.view.coroutines.q1

import q4.e_2
import q4.f_2
import q4.h_2

/**
 * Home screen holding the frame and border tabs, the download panel, ads for non-purchasers, and
 * the launch into EditActivity.
 */
class MainActivity : p_2(),ProfilePicListener,FrameListener {

    val binding: MainActivityBinding by lazy { MainActivityBinding.inflate(layoutInflater) }

    var selectedPosition = -1
    var firstLoad = true
    var interstitialAd: a_2? = null
    companion object {
        const val DEFAULT_INDEX:Int = 0
    }
    var adView: h_2? = null

    val settigsResult=z(MainActivityCallbacks(this, 0), b_2())
    val callback=z(MainActivityCallbacks(this, 1), b_2())

    lateinit var applicationClass: ApplicationClass
    var viewPagerAdapter: FrameGroupAdapter? = null
    var mMyBorderViewPager: TabPagerAdapter? = null
    var headerOffset = 0
    var headerHeight = 0


    /**
     * Shows the download title and cancel button, then returns a request whose listener receives
     * the target path and frame indices.
     */
    fun createDownloadTask(
        url: String,
        path: String,
        category: String,
        i: Int,
        length: Int,
        pro: Int,
        pos: Int
    ): c_2 {
        binding.layoutDownload.textTitle.setText(getString(R.string.download_frame))
        binding.layoutDownload.buttonCancel.visibility = View.VISIBLE
        val request = c_2(url)
        request.c(path)
        request.i = 300
        request.a.f.f = 400
        request.h = MainFrameDownloadListener(this, path, category, i , length, pro, pos)
        return request
    }

    override fun openEditor(
        framePath: String?,
        categoryName: String?,
        frameCount: Int,
        framePro: Int,
        framePos: Int,
        isCustom: Int
    ) {
        // Skips launching while this activity is finishing.
        if (!isFinishing) {
            val i = Intent(this,EditActivity::class.java)
            i.putExtra("frame_path", framePath)
            i.putExtra("frame_category_name", categoryName)
            i.putExtra("frame_count", frameCount)
            i.putExtra("frame_pro", framePro)
            i.putExtra("frame_pos", framePos)
            i.putExtra("frame_is_custom", isCustom)
            // The editor is launched first. The interstitial is then shown only to non-purchasers
            // who have one loaded.
            callback.a(i)
           if (!SliderHelper.getInstance(this).isPurchased() && interstitialAd!=null){
               interstitialAd?.b(CallbackClearer(1,this@MainActivity))
               interstitialAd?.c(this@MainActivity)
           }
            binding.layoutDownload.downloadContainer.visibility = View.GONE
            // Both gc calls are requests the VM may ignore.
            System.gc()
            Runtime.getRuntime().gc()
        }
    }

    fun loadInterstitialAd() {
        // Nothing loads when ads are disabled. A load starts only while no interstitial is held.
        if (!applicationClass.adsEnabled) return
        if (interstitialAd == null) {
            a_2.a(applicationContext, getString(R.string.ads_interstitial), e_2(d_2(20)), CallbackSetter(1, this))
        }
    }


    /**
     * Rebuilds frameItems from scratch, so pro flags are recomputed against the current purchase
     * state.
     */
    fun refreshFrameList() {
        applicationClass.frameItems.clear()

        val isPurchaseDone=SliderHelper.getInstance(this).isPurchased()
        for (category in applicationClass.frameCategories) {
            val downloadedFrameDetailList = ArrayList<FrameDetail>()
            // Type 0 categories use bundled asset thumbnails 1.webp to frameCount.webp, none of
            // them pro. A frameCount of 0 adds no entries.
            if (category.type == 0) {
                var i = 1
                val count = category.frameCount
                while (i <= count) {
                    downloadedFrameDetailList.add(FrameDetail("file:///android_asset/Frames/" + category.folderName + "/thumb/" + i + ".webp", false))
                    if(i == count) break else i++
                }

            } else {
                var i = 1
                val count = category.frameCount
                while (i <= count) {
                    val frameDetail : FrameDetail
                    // Thumbnails 1 to 5 are never pro. From 6 on, a thumbnail is pro only when
                    // category.pro != 0 and nothing is purchased. For example, frameCount 8 with
                    // pro 1 and no purchase locks 6, 7 and 8.
                    if (i < 6) {
                        frameDetail = FrameDetail("https://cdn.example/app/frames/" + category.folderName + "/thumb/" + i + ".png", false)
                    } else {
                        val isPro = category.pro != 0 && !isPurchaseDone
                        frameDetail=FrameDetail("https://cdn.example/app/frames/" + category.folderName + "/thumb/" + i + ".png", isPro)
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
        viewPagerAdapter?.let {
            // spanCount is SliderHelper.dpToPx(84) plus headerHeight plus headerOffset. For
            // example, if dpToPx(84) returns 252, with a header of 120 and an offset of 24 it is
            // 396.
            it.spanCount = SliderHelper.dpToPx(84) + headerHeight + headerOffset
            it.updateData(applicationClass.frameItems)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.Theme_ProfilePic)
        if (Build.VERSION.SDK_INT >= 30) {
            q1.a(window, false)
        } else {
            p1_2.a(window, false)
        }
        setContentView(binding.root)
        n0_2.u(binding.root,MainActivityCallbacks(this, 2))
        applicationClass= application as ApplicationClass
        F(binding.toolbar)

        if(SliderHelper.getInstance(this).isPurchased()) {
            binding.premiumButton.visibility = View.GONE
        }else binding.premiumButton.visibility = View.VISIBLE

        binding.bottomNavigation.setOnItemSelectedListener(MainActivityCallbacks(this, 5))
        binding.premiumButton.visibility = when (SliderHelper.getInstance(this).isPurchased()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.premiumButton.setOnClickListener(MainClickHandler(this, 0))
        mMyBorderViewPager =TabPagerAdapter(this, A(), getLifecycle())
        binding.layoutDownload.buttonCancel.setOnClickListener(MainClickHandler(this, 1))

        viewPagerAdapter = FrameGroupAdapter(applicationContext,this@MainActivity)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The selected bottom item picks the pager. action_border uses FrameGroupAdapter with
        // scrollable tabs; anything else uses TabPagerAdapter with fixed tabs.
        binding.viewPager.adapter = if (binding.bottomNavigation.selectedItemId ==R.id.action_border){ viewPagerAdapter }else{ mMyBorderViewPager}
       val tabLayoutMediator = if (binding.bottomNavigation.selectedItemId ==R.id.action_border) {
            binding.tabLayout.f()
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            l_2(binding.tabLayout, binding.viewPager, MainActivityCallbacks(this, 3))
        }else{
            binding.tabLayout.f()
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
            l_2(binding.tabLayout, binding.viewPager, MainActivityCallbacks(this, 4))
        }
        // The mediator is attached only after the pager adapter is set.
        tabLayoutMediator.a()
        binding.tabLayout.scrollTo(0,0)

        binding.layoutContent.visibility = View.VISIBLE
        binding.bottomContainer.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(6, this))

        // Banner and interstitial ads load only for non-purchasers. Purchasers get an emptied ad
        // container.
        if (!SliderHelper.getInstance(this).isPurchased()) {
            adView = h_2(this)
            adView?.setAdSize(f_2.i)
            adView?.adUnitId =getString(R.string.ads_banner)
            adView?.a(e_2(d_2(20)))
            adView?.setAdListener(ViewAttacher(this, 0))
            loadInterstitialAd()
        } else {
            binding.adContainer.removeAllViews()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id== R.id.action_setting){
            settigsResult.a(Intent(this,
                SettingsActivity::class.java))
        }

        return super.onOptionsItemSelected(item)
    }
    fun hideAdsIfPurchased() {
        try {
            // This runs at most once per visible premium button. After the button is hidden, later
            // calls do nothing. Exceptions are printed and never rethrown.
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
        // The bottom padding matches bottomContainer's height, so content is not covered. Before
        // the first layout that height may still be 0.
        binding.layoutMain.setPadding(binding.layoutMain.paddingLeft, binding.layoutMain.paddingTop, binding.layoutMain.paddingRight, binding.bottomContainer.height)
    }


}

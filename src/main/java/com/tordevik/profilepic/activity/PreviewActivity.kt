/*
 * Shows a preview of the image whose Uri arrives as the launching intent's data, and offers share
 * and download buttons for it. onCreate reads that Uri into mediaUri, loads it into the image view
 * with Glide and wires the five buttons to onClick, which routes by view id to ShareUtils.share or
 * to the download branch. Unless SliderHelper reports a premium user, onCreate also builds a
 * banner ad and requests an interstitial through loadInterstitialAd, which onClick later shows on
 * download. Share launches go through resultLauncher, registered when the activity is constructed.
 */
package com.tordevik.profilepic.activity

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity

import app.core.ResultCallback

import com.tordevik.profilepic.R
import com.tordevik.profilepic.app.ApplicationClass
import com.bumptech.glide.Glide

import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.core.CallbackSetter
import app.core.CallbackClearer
import app.core.ViewAttacher

import util.SliderHelper
import util.ShareUtils
import databinding.PreviewActivityBinding

class PreviewActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Inflated once, on first access in onCreate's setContentView, and that same binding is reused
     * by every later reference.
     */
    val binding: PreviewActivityBinding by lazy {
        PreviewActivityBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onCreate by casting application; loadInterstitialAd reads its adsEnabled flag,
     * so it must not run before onCreate sets this.
     */
    lateinit var applicationClass: ApplicationClass
    @JvmField
    var bannerAdView: AdView? = null
    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Null when the intent carries no data; onCreate then finishes, and onClick ignores every tap.
     */
    var mediaUri: Uri? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mediaUri = intent.data
        applicationClass = application as ApplicationClass
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.ivDownload.setOnClickListener(this)
        binding.ivFacebook.setOnClickListener(this)
        binding.ivInstagram.setOnClickListener(this)
        binding.ivMore.setOnClickListener(this)
        binding.ivWhatsapp.setOnClickListener(this)

        // Decoded as a bitmap at a square size of half the screen width, e.g. 540 by 540 pixels on
        // a 1080-pixel-wide display; a missing Uri finishes the activity instead.
        mediaUri?.let {
            Glide.with(binding.image)
                .asBitmap()
                .load(it)
                .placeholder(R.drawable.place_holder)
                .thumbnail(Glide.with(binding.image).asBitmap().dontAnimate())
                .apply((binding.image.resources.displayMetrics.widthPixels / 2).let { view ->
                    RequestOptions.overrideOf(view, view)
                })
                .into(binding.image)
        } ?: finish()

        // For premium users the container is emptied and neither the banner nor the interstitial
        // is requested.
        if (!SliderHelper.get(this@PreviewActivity).isPremium()) {
            bannerAdView = AdView(this@PreviewActivity).apply {
                setAdSize(AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                setAdUnitId(getString(R.string.ads_banner))
                loadAd(AdRequest.Builder().build())
                setAdListener(ViewAttacher(this@PreviewActivity, 1))
            }
            loadInterstitialAd()
        } else {
            binding.adContainer.removeAllViews()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.preview_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Registered in a property initializer, so it exists before the activity reaches STARTED, as
     * the Activity Result API requires; ShareUtils.share receives it to launch the share screens.
     */
    private val resultLauncher =
        registerForActivityResult(
            StartActivityForResult(),
            ResultCallback(3, this)
        )

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Home action reports RESULT_OK to the caller; the toolbar's navigation arrow
        // finishes without setting a result, leaving the default RESULT_CANCELED.
        if (item.itemId == R.id.action_Home) {
            setResult(RESULT_OK)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        Log.d("_TAG_", "onClick-151: " + mediaUri)
        val uri = mediaUri
        // A missing preview Uri or a null view makes every button do nothing.
        if (uri == null || v == null)
            return

        when (v.id) {
            R.id.ivFacebook -> {
                // A non-null return from share is what triggers the not-installed toast; its value
                // is otherwise unused.
                ShareUtils.share(
                    uri,
                    this@PreviewActivity,
                    getString(R.string.facebook_package_name),
                    resultLauncher
                )?.let {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.facebook_not_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ivWhatsapp -> {
                ShareUtils.share(
                    uri,
                    this@PreviewActivity,
                    getString(R.string.whatsapp_package_name),
                    resultLauncher
                )?.let {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.whatsapp_not_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ivInstagram -> {
                ShareUtils.share(
                    uri,
                    this@PreviewActivity,
                    getString(R.string.instagram_package_name),
                    resultLauncher
                )?.let {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.instagram_not_installed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ivMore -> {
                Log.d("_TAG_", "onClick-211: " + uri)
                // A null package name is passed here instead of an app's package, and the return
                // value is ignored, so no not-installed toast can appear.
                ShareUtils.share(
                    uri,
                    this@PreviewActivity,
                    null,
                    resultLauncher
                )
            }
            R.id.ivDownload -> {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.txt_download),
                    Toast.LENGTH_SHORT
                ).show()

                // The interstitial shows only if one is already held; the callback is attached
                // before show so it covers this showing.
                if (!SliderHelper.get(this@PreviewActivity).isPremium()) {
                    interstitialAd?.run {
                        fullScreenContentCallback =
                            CallbackClearer(2, this@PreviewActivity)
                        show(this@PreviewActivity)
                    }
                }
            }
        }
    }

    fun loadInterstitialAd() {
        // With ads disabled at the application level nothing is requested, and interstitialAd
        // keeps whatever value it had.
        if (!applicationClass.adsEnabled)
            return

        // A non-null interstitialAd means one is held already, so no second request goes out; the
        // load result is delivered to CallbackSetter, not assigned in this method.
        if (interstitialAd == null) {
            InterstitialAd.load(applicationContext, getString(R.string.ads_interstitial),
                AdRequest.Builder().build(),
                CallbackSetter(2, this@PreviewActivity)
            )
        }
    }
}

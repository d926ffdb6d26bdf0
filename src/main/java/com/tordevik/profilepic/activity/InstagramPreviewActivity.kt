/*
 * Builds a tabbed preview screen. The layout's toolbar becomes the action bar with an up arrow,
 * and a ViewPager2 filled by TabPagerAdapter is paired with the tab strip so each page gets a
 * titled tab.
 */
package com.tordevik.profilepic.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.ClickHandler
import app.core.TabPagerAdapter
import binding.InstagramPreviewActivityBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shows the captured frame ("thumb_image") as a profile picture on Instagram-, Facebook- and
 * WhatsApp-like pages, one tab each.
 */
class InstagramPreviewActivity : AppCompatActivity() {
    /**
     * Inflated on first access, so setContentView and the later lookups in onCreate all use the
     * one binding.
     */
    val binding: InstagramPreviewActivityBinding by lazy { InstagramPreviewActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(0, this))
        val pagerAdapter = TabPagerAdapter(this, supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        // attach() links tabs to pages, and the callback asks the adapter for each title by
        // position, so tab titles follow the adapter's page order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
        }.attach()
    }
}

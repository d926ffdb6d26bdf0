package com.tordevik.profilepic.licence

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.core.PurchaseResultListener
import com.tordevik.profilepic.R
import k2.c_2

/** Launcher screen: shows the splash icon while the owned purchases are re-checked, then opens the home. */
class LicenceActivity : AppCompatActivity() {
    lateinit var mBillingClient: c_2
    var billingSetupFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val icon = ImageView(this)
        icon.setImageResource(R.drawable.splash_icon)
        icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        setContentView(icon)
        // This screen buys nothing, so purchase updates are ignored.
        mBillingClient = c_2(applicationContext, { _, _ -> }, true)
        mBillingClient.d(PurchaseResultListener(this, 1))
    }
}

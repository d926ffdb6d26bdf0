/*
 * Shows the settings layout with its toolbar as the action bar. The up arrow is enabled, and
 * pressing it finishes the activity and returns true instead of navigating to a parent.
 */
package com.tordevik.profilepic.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.tordevik.profilepic.R

/** Settings screen: a toolbar whose up arrow closes it. */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}

/*
 * Supplies ViewPager2 pages for two screens, and the constructor used picks which.
 * InstagramPreviewActivity gets kind 0, with three titles read from string resources. MainActivity
 * gets kind 1, with "Saved" and "Favorite". getItemCount and getPageTitle both read titles, so the
 * page count always equals the number of titles. createFragment builds new fragment instances on
 * each call and picks one by position.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.profilepic.FacebookTabFragment
import app.profilepic.FavouritesFragment
import app.profilepic.InstaTabFragment
import app.profilepic.SavedFragment
import app.profilepic.WhatsAppTabFragment
import com.tordevik.profilepic.R
import com.tordevik.profilepic.activity.InstagramPreviewActivity
import com.tordevik.profilepic.activity.MainActivity

class TabPagerAdapter : FragmentStateAdapter {

    val kind: Int
    val host: AppCompatActivity
    /**
     * This list drives both the page count and the titles, so an empty list means no pages.
     */
    var titles: List<String>

    constructor(
        activity: InstagramPreviewActivity, fm: FragmentManager, lifecycle: Lifecycle
    ) : super(fm, lifecycle) {
        this.kind = 0
        this.host = activity
        // If reading any string fails, titles stays empty and the pager shows zero pages.
        titles = try {
            listOf(
                activity.getString(R.string.txt_instagram),
                activity.getString(R.string.txt_facebook),
                activity.getString(R.string.txt_whatsapp)
            )
        } catch (e: Exception) {
            e.printStackTrace()

            emptyList()
        }
    }

    constructor(
        activity: MainActivity, fm: FragmentManager, lifecycle: Lifecycle
    ) : super(fm, lifecycle) {
        this.kind = 1
        this.host = activity
        this.titles = listOf("Saved", "Favorite")
    }

    override fun getItemCount(): Int {
        // Both kinds return the number of titles: 3 for kind 0, or 0 after a failed load, and 2
        // for kind 1.
        return when (kind) {
            0 -> titles.size
            else -> titles.size
        }
    }

    /**
     * position must be below titles.size, or the index throws.
     */
    fun getPageTitle(position: Int): String {

        return when (kind) {
            0 -> titles[position]
            else -> titles[position]
        }
    }

    /**
     * Kind 0: the profile previews, each given the captured image as "param1"; kind 1: the Saved
     * and Favourite pages.
     */
    override fun createFragment(position: Int): Fragment {
        // A fresh list is built on each call and only the entry at position is kept. Any position
        // past 2 for kind 0, or past 1 for kind 1, throws.
        val fragment = when (kind) {
            0 -> listOf(InstaTabFragment(), FacebookTabFragment(), WhatsAppTabFragment())[position]
            else -> listOf(SavedFragment(), FavouritesFragment())[position]
        }
        // "thumb_image" is read from the host intent on every call. If the extra is absent,
        // "param1" holds null.
        if (kind == 0) fragment.arguments = bundleOf("param1" to host.intent.getStringExtra("thumb_image"))
        return fragment
    }
}

package app.core

import androidx.fragment.app.q0_2
import androidx.lifecycle.v_2
import com.tordevik.profilepic.R
import com.tordevik.profilepic.activity.InstagramPreviewActivity
import com.tordevik.profilepic.activity.MainActivity

class TabPagerAdapter : androidx.viewpager2.adapter.d_2 {

    val kind: Int
    val host: e.p_2
    var titles: List<String>

    constructor(
        activity: InstagramPreviewActivity, fm: q0_2, lifecycle: v_2
    ) : super(fm, lifecycle) {
        this.kind = 0
        this.host = activity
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
        activity: MainActivity, fm: q0_2, lifecycle: v_2
    ) : super(fm, lifecycle) {
        this.kind = 1
        this.host = activity
        this.titles = listOf("Saved", "Favorite")
    }

    override fun a(): Int {
        return when (kind) {
            0 -> titles.size
            else -> titles.size
        }
    }

    fun getPageTitle(position: Int): String {

        return when (kind) {
            0 -> titles[position]
            else -> titles[position]
        }
    }

}

/*
 * Looks up the favourite rows for frameName in the calling coroutine's context. It then switches
 * to the main dispatcher and hands the rows and the activity to FavoriteStateUpdater.
 */
package app.core

import com.tordevik.profilepic.activity.EditActivity
import com.tordevik.profilepic.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadItemsCoroutine(activity: EditActivity, frameName: String) {
    val frameList = AppDatabase.getDatabase(activity.applicationContext).favoriteItemDao()
        .findByFrameName(frameName)

    withContext(Dispatchers.Main) {
        FavoriteStateUpdater(
            frameList,
            activity, null
        ).invoke(this, null)
    }
}

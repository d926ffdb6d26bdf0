/*
 * Toggles a frame's favourite state. If no row matches frameName, it inserts one built from the
 * activity's current frame fields and runs AddFavoriteAction on the main dispatcher. Otherwise it
 * deletes the first matching row and runs RemoveFavoriteAction.
 */
package app.core

import app.favorite.FavoriteItemEntity
import com.tordevik.profilepic.activity.EditActivity
import com.tordevik.profilepic.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveItemCoroutine(activity: EditActivity, frameName: String) {
    val frameList = AppDatabase.getDatabase(activity.applicationContext).favoriteItemDao()
        .findByFrameName(frameName)
    // An empty result means the frame is not yet a favourite, so calling twice with the same name
    // adds the row and then removes it.
    if (frameList.isEmpty()) {

        AppDatabase.getDatabase(activity.applicationContext).favoriteItemDao()
            .insert(
                FavoriteItemEntity(
                    0,
                    frameName,
                    activity.frameCategoryName,
                    activity.framePro,
                    activity.frameCount,
                    activity.framePos,
                    activity.frameIsCustom,
                )
            )

        withContext(Dispatchers.Main) {
            AddFavoriteAction(activity, null).invoke(this, null)
        }
    } else {

        AppDatabase.getDatabase(activity.applicationContext).favoriteItemDao()
            .deleteItem(frameList[0])
        withContext(Dispatchers.Main) {
            RemoveFavoriteAction(activity, null).invoke(this, null)
        }
    }
}

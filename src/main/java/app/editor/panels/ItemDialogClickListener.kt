package app.editor.panels

import android.content.DialogInterface
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.favorite.FavoriteItemEntity
import com.tordevik.profilepic.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * kind 0 expects a FavoriteAdapter and FavoriteHolder, and any other kind expects a ProfileAdapter
 * and ProfileHolder; a mismatched pair fails the cast with ClassCastException.
 */
class ItemDialogClickListener(val owner: ListAdapter<*, *>, val target: RecyclerView.ViewHolder, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val adapter = owner as FavoriteAdapter
                val holder = target as FavoriteViewHolder
                dialog.dismiss()
                // Database work runs off the main thread, the list update back on it
                CoroutineScope(Dispatchers.IO).launch {
                    val dao = AppDatabase.getDatabase(adapter.listener).favoriteItemDao()
                    // The position is read inside the coroutine, so it is whatever the holder is
                    // bound to when the work runs.
                    val item = adapter.getItem(holder.bindingAdapterPosition) as FavoriteItemEntity
                    dao.deleteItem(item)
                    withContext(Dispatchers.Main) {
                        // Position is read again on the main thread after the delete.
                        FavoriteRemoveContinuation(adapter, holder, null).invoke(this, null)
                    }
                }

            }
            else -> {
                val adapter = owner as SavedFramesAdapter
                val holder = target as FrameViewHolder2
                dialog.dismiss()
                adapter.listener?.deleteSavedItem(holder.bindingAdapterPosition, adapter.m(holder.bindingAdapterPosition) as String)
            }
        }
    }

}

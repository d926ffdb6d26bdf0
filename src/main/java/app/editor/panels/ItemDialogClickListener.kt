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
                // The item is read when the user confirms, so the one deleted from the database is
                // the one removed from the list; -1 means the holder's item is gone already.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val item = adapter.getItem(holder.bindingAdapterPosition) as FavoriteItemEntity
                // Database work runs off the main thread, the list update back on it
                CoroutineScope(Dispatchers.IO).launch {
                    val dao = AppDatabase.getDatabase(adapter.listener).favoriteItemDao()
                    dao.deleteItem(item)
                    withContext(Dispatchers.Main) {
                        FavoriteRemoveContinuation(adapter, item, null).invoke(this, null)
                    }
                }

            }
            else -> {
                val adapter = owner as SavedFramesAdapter
                val holder = target as SavedFrameViewHolder
                dialog.dismiss()
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                adapter.listener?.deleteSavedItem(holder.bindingAdapterPosition, adapter.getItem(holder.bindingAdapterPosition) as String)
            }
        }
    }

}

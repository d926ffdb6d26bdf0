/*
 * Sets up one cell in a strip of editor tabs and handles clicks on it. When created, the cell
 * takes a fixed pixel width from the adapter's item count at that moment. A click moves the
 * adapter's selectedIndex to this cell and redraws both rows. It then passes the TabItem id and
 * position to the EditFilterCallback, if one is set.
 */
package app.editor.panels

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import tabs.TabItem
import util.SliderHelper
import views.EditFilterItemBinding

class EditFilterViewHolder(@JvmField val adapter: EditorPanelAdapter, @JvmField val binding: EditFilterItemBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout), View.OnClickListener {

    init {
        // Items share the screen width evenly
        val widthpx: Int = (SliderHelper.screenSize()[0] - SliderHelper.dpToPx(12)) / adapter.getItemCount()
        // Integer division drops the remainder: a first screenSize value of 1080 with a 36 px
        // margin over 6 items gives 1044 / 6 = 174 px.
        val layoutParams = (binding.root as LinearLayout).getLayoutParams() as RecyclerView.LayoutParams
        layoutParams.width = widthpx
        (binding.root as LinearLayout).setLayoutParams(layoutParams)

        (binding.root as LinearLayout).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // -1 is RecyclerView.NO_POSITION, so a click on a cell that has been removed or is waiting
        // for a layout pass does nothing.
        if (bindingAdapterPosition == -1) return
        // The old index is read before it is overwritten, so that the previous row also rebinds
        // and loses its highlight.
        val lastSelectedIndex = adapter.selectedIndex
        adapter.notifyItemChanged(lastSelectedIndex)
        adapter.selectedIndex = bindingAdapterPosition
        adapter.notifyItemChanged(bindingAdapterPosition)

        val listener = adapter.listener as EditFilterCallback?
        if (listener != null) {
            val selectedItem = adapter.items[bindingAdapterPosition] as TabItem
            val id = selectedItem.id
            listener.onEditFragmentSelected(id, bindingAdapterPosition)
        }
    }
}

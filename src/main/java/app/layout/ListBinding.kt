package app.layout

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * View binding of photo_picker_list_grid (the picker's reorder grid, included as listOfGrid).
 */
class ListBinding(
    @JvmField val root: LinearLayout,
    @JvmField val appBarListToGrid: AppBarLayout,
    @JvmField val imageViewListToGridCheck: AppCompatImageView,
    @JvmField val listOfGrid: LinearLayout,
    @JvmField val recyclerViewListGrid: RecyclerView,
    @JvmField val toolbarListGrid: Toolbar
)

package app.picker.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.layout.ListBinding
import com.google.android.material.appbar.AppBarLayout

/**
 * View binding of photo_picker_activity, built in PickPickerActivity.onCreate.
 */
class PickerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val buttonClearAll: TextView,
    @JvmField val buttonDone: TextView,
    @JvmField val divider: View,
    @JvmField val imageViewExpandToGrids: AppCompatImageView,
    @JvmField val imageViewPickImageFromOther: View,
    @JvmField val bottomLayout: ConstraintLayout,
    @JvmField val listOfGrid: ListBinding,
    @JvmField val loadingLayout: FrameLayout,
    @JvmField val recyclerViewPhotoList: RecyclerView,
    @JvmField val recyclerViewSelectedList: RecyclerView,
    @JvmField val textViewItemCounts: TextView,
    @JvmField val toolbar: Toolbar
)

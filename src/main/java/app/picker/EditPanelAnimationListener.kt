/*
 * Drives the edit screen's bottom panel from animation callbacks. When kind is 0 or 1, the target
 * is treated as a plain View that is hidden or shown once the animation ends. For any other kind,
 * the target is treated as the EditActivity, and each animation repeat rebuilds the panel for the
 * tool in lastResult. That rebuild reads the activity's binding, adapters and saved scroll
 * positions.
 */
package app.picker

import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.tordevik.profilepic.R
import com.tordevik.profilepic.activity.EditActivity
import items.StickerItem
import util.SliderHelper.setSliderValue

/**
 * target must be a View when kind is 0 or 1, and an EditActivity for any other kind, because each
 * callback casts it to one or the other.
 */
class EditPanelAnimationListener(
    val target: KeyEvent.Callback,
    val kind: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    /**
     * Only kinds 0 and 1 act here; any other kind leaves the target untouched when the animation
     * ends.
     */
    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            0 -> (target as View).visibility = View.INVISIBLE
            1 -> (target as View).visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        when (kind) {
            // Kinds 0 and 1 are only visibility toggles, so the panel rebuild below runs only for
            // other kinds.
            0, 1 -> return
            else -> Unit
        }

        (target as EditActivity).let {
            // Hiding all three containers first means each branch only turns on what it uses; a
            // lastResult outside 0 to 4 leaves the panel empty.
            it.binding.secondaryRecycler.isVisible = false
            it.binding.mainRecycler.isVisible = false
            it.binding.sliderLayout.isVisible = false
            when (it.lastResult) {
                0 -> {
                    // BORDER
                    it.binding.secondaryRecycler.isVisible = true
                    it.binding.mainRecycler.isVisible = true

                    // mainRecycler lists the border frames, while secondaryRecycler lists their
                    // categories.
                    it.binding.mainRecycler.adapter = it.borderAdapter

                    (it.binding.secondaryRecycler.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(it.categoryPosition, 20)
                    // The instant jump puts the saved item 20 pixels from the start, and the
                    // smooth scroll to the same position then settles it.
                    it.binding.secondaryRecycler.smoothScrollToPosition(it.categoryPosition)

                    (it.binding.mainRecycler.layoutManager as
                            LinearLayoutManager).scrollToPositionWithOffset(it.framePos, 20)
                    it.binding.mainRecycler.smoothScrollToPosition(it.framePos)
                }

                1 -> {
                    // FILTER
                    it.binding.mainRecycler.isVisible = true
                    // The filter tab reuses mainRecycler with a different adapter and its own
                    // saved position.
                    it.binding.mainRecycler.adapter = it.filterAdapter

                    (it.binding.mainRecycler.layoutManager as
                            LinearLayoutManager).scrollToPositionWithOffset(it.pendingPosition, 20)
                    it.binding.mainRecycler.smoothScrollToPosition(it.pendingPosition)
                }

                2 -> {
                    // HUE
                    it.binding.sliderLayout.isVisible = true
                    it.binding.sliderTitle.text = it.getString(R.string.txt_hue)

                    // The slider shows frameColor shifted by 180, so a frameColor of 0 puts the
                    // slider at 180 and -180 puts it at 0.
                    setSliderValue(
                        it.binding.sliderRotate, it.binding.myStickerView.currentGLView.frameColor.toFloat() + 180
                    )
                }

                3 -> {
                    // ROTATE
                    it.binding.sliderLayout.isVisible = true
                    it.binding.sliderTitle.text = it.getString(R.string.txt_rotate)
                    // Unlike hue, the rotate slider takes frameRotate without any shift.
                    setSliderValue(
                        it.binding.sliderRotate, it.binding.myStickerView.currentGLView.frameRotate
                    )
                }

                4 -> {
                    // ADD STICKER AND ADD IMAGE TABS
                    it.binding.mainRecycler.isVisible = true
                    // The tab list is cleared and refilled with exactly two entries, ids 1 and 2,
                    // so repeated callbacks never stack duplicates.
                    with(it.tabItemAdapter.items) {
                        clear()
                        add(
                            StickerItem(
                                it.tabItemAdapter.context
                                    .getString(R.string.txt_add_sticker), 1, R.drawable.svg_add_sticker
                            )
                        )
                        add(
                            StickerItem(
                                it.tabItemAdapter.context
                                    .getString(R.string.txt_add_image), 2, R.drawable.svg_add_image
                            )
                        )
                        // size is read after both adds, so the range covers the two rows 0 and 1.
                        it.tabItemAdapter.notifyItemRangeChanged(0, size)
                    }

                    // The adapter is attached only after its items are filled.
                    it.binding.mainRecycler.adapter = it.tabItemAdapter
                }
            }
        }
    }
}

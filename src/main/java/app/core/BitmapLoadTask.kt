/*
 * Loads an image path through Glide in doInBackground, requesting it at the activity's
 * drawingWidth by drawingHeight. onPostExecute then receives that bitmap, or null on failure. With
 * a bitmap, it fits the image inside the drawing area while keeping its aspect ratio, and gives
 * the drawing layout, the sticker view and the handling sticker one shared square size. It then
 * posts FrameLoadedAction with code 6 and the bitmap to the main looper and refreshes the options
 * menu. With null, it only hides the progress view.
 */
package app.core

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tordevik.profilepic.activity.EditActivity
import kotlin.math.min
import kotlin.math.roundToInt

class BitmapLoadTask(val activity: EditActivity) :
    util.BackgroundTask<String, Void, Bitmap>() {
    override fun doInBackground(vararg params: String?): Bitmap? {
        // Only the first path is read. A null path skips loading and yields null.
        val path = params[0]
        if (path != null) {
            try {
                val request = Glide.with(activity.applicationContext).asBitmap().load(path).apply(
                    RequestOptions.overrideOf(
                        activity.drawingWidth,
                        activity.drawingHeight
                    )
                )
                // get() blocks the current thread until Glide finishes or fails.
                return request.submit().get()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return null
    }

    override fun onPostExecute(bitmap: Bitmap?) {
        if (bitmap != null) {
            val maxWidth = activity.drawingWidth.toDouble()
            val maxHeight = activity.drawingHeight.toDouble()
            val bitmapWidth = bitmap.width.toDouble()
            val bitmapHeight = bitmap.height.toDouble()

            // Fit the bitmap inside the drawing area, keeping its aspect ratio.
            val fitScreenBitmap = DoubleArray(2)
            // Images that are wide or square (ratio of 1 or more) first take the full width; tall
            // images first take the full height. For example, a 1000x800 area and a 2000x1000
            // bitmap give a fitted height of 1000/2000*1000 = 500, which fits, so the result is
            // 1000x500.
            if (bitmapWidth / bitmapHeight >= 1.0) {
                fitScreenBitmap[0] = maxWidth
                val fittedHeight = maxWidth / bitmapWidth * bitmapHeight
                fitScreenBitmap[1] = fittedHeight
                // When the fitted height overflows, both sides shrink by the same factor so that
                // the height lands on maxHeight. For example, a 600x400 area and a 1200x1000
                // bitmap give a fitted height of 500, a scale of 0.8, and a result of 480x400.
                if (fittedHeight > maxHeight) {
                    val scale = maxHeight / fittedHeight
                    fitScreenBitmap[0] = maxWidth * scale
                    fitScreenBitmap[1] = scale * fittedHeight
                }
            } else {
                val fittedWidth = maxHeight / bitmapHeight * bitmapWidth
                fitScreenBitmap[0] = fittedWidth
                fitScreenBitmap[1] = maxHeight
                // This is the mirror case: an overflowing width scales both sides so that the
                // width equals maxWidth.
                if (fittedWidth > maxWidth) {
                    val scale = maxWidth / fittedWidth
                    fitScreenBitmap[1] = maxHeight * scale
                    fitScreenBitmap[0] = scale * fittedWidth
                }
            }

            // The shorter fitted side becomes the square's edge. For example, 480x400 gives 400 by
            // 400 pixels.
            val width = min(fitScreenBitmap[0], fitScreenBitmap[1]).roundToInt()

            // The drawing layout, the sticker view and the handling sticker all receive this same
            // square size.
            val layoutDrawing = activity.binding.layoutDrawing
            val defaultLayoutMarginLayoutParams = layoutDrawing.layoutParams as ConstraintLayout.LayoutParams
            defaultLayoutMarginLayoutParams.width = width
            defaultLayoutMarginLayoutParams.height = width
            layoutDrawing.layoutParams = defaultLayoutMarginLayoutParams

            val stickerView = activity.binding.stickerView
            val stickerLayoutParams = stickerView.layoutParams as FrameLayout.LayoutParams
            stickerLayoutParams.width = width
            stickerLayoutParams.height = width
            stickerView.layoutParams = stickerLayoutParams

            activity.binding.stickerPanel.handlingSticker.layoutParams =
                FrameLayout.LayoutParams(width, width)

            // The action is posted rather than called directly, so it runs in a later main-looper
            // message after this method returns.
            Handler(Looper.getMainLooper()).post(
                FrameLoadedAction(
                    activity, 6,
                bitmap
                )
            )
            activity.invalidateOptionsMenu()
        } else {
            // On failure the view sizes are left as they were.
            activity.binding.layoutProgress.progressView.visibility = View.GONE

        }
    }

}

package app.core

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tordevik.profilepic.activity.EditActivity
import e.t0_2
import kotlin.math.min
import kotlin.math.roundToInt

class BitmapLoadTask(val activity: EditActivity) :
    d3.g_2<String, Void, Bitmap>() {
    override fun a(vararg params: String?): Bitmap? {
        val path = params[0]
        if (path != null) {
            try {
                val request = com.bumptech.glide.b_2.d(activity.applicationContext).a().D(path).w(
                    w3.g_2.v(
                        activity.lastScrollPosition,
                        activity.lastSliderValue
                    )
                )
                val future = w3.e_2<Bitmap>()
                request.B(future, future, request, com.bumptech.glide.c_2.b)
                return future.get() as Bitmap
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return null
    }

    override fun c(bitmap: Bitmap?) {
        if (bitmap != null) {
            val maxWidth = activity.lastScrollPosition.toDouble()
            val maxHeight = activity.lastSliderValue.toDouble()
            val bitmapWidth = bitmap.width.toDouble()
            val bitmapHeight = bitmap.height.toDouble()

            // Fit the bitmap inside the drawing area, keeping its aspect ratio.
            val fitScreenBitmap = DoubleArray(2)
            if (bitmapWidth / bitmapHeight >= 1.0) {
                fitScreenBitmap[0] = maxWidth
                val fittedHeight = maxWidth / bitmapWidth * bitmapHeight
                fitScreenBitmap[1] = fittedHeight
                if (fittedHeight > maxHeight) {
                    val scale = maxHeight / fittedHeight
                    fitScreenBitmap[0] = maxWidth * scale
                    fitScreenBitmap[1] = scale * fittedHeight
                }
            } else {
                val fittedWidth = maxHeight / bitmapHeight * bitmapWidth
                fitScreenBitmap[0] = fittedWidth
                fitScreenBitmap[1] = maxHeight
                if (fittedWidth > maxWidth) {
                    val scale = maxWidth / fittedWidth
                    fitScreenBitmap[1] = maxHeight * scale
                    fitScreenBitmap[0] = scale * fittedWidth
                }
            }

            val width = min(fitScreenBitmap[0], fitScreenBitmap[1]).roundToInt()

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

            Handler(Looper.getMainLooper()).post(
                t0_2(
                    activity, 6,
                bitmap
                )
            )
            activity.invalidateOptionsMenu()
        } else {
            activity.binding.layoutProgress.progressView.visibility = View.GONE

        }
    }

}

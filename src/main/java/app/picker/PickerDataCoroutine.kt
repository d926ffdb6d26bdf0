/*
 * Delivers a finished album load to the picker screen once the loader started earlier completes.
 * If the query was not cancelled and both the list and the listener exist, it fills the photo
 * grid, shows the bottom layout for multi-photo picks and hides the loading layout. A null list
 * logs an exception and still hides the loading layout. Every path that returns sets state to 3.
 */
package app.picker

import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import app.picker.model.ImageQuery

suspend fun CoroutineScope.pickerDataCoroutine(queryObject: ImageQuery) {
    // loader must already be set by pickerShowCoroutine; the !! throws otherwise.
    val job = queryObject.loader!!
    val albumList = job.await() as ArrayList<Any?>?
    if (!queryObject.isCancelled) {
        val listener = queryObject.listener
        if (albumList != null && listener != null) {
            // Once a result has been delivered, the screen is left alone.
            if (!listener.activity.resultDelivered) {
                listener.activity.photoAdapter.submitList(albumList)
                if (listener.activity.maxPhotoCount > 1)
                    listener.activity.showBottomLayout()
                (listener.activity.binding.loadingLayout as FrameLayout).visibility = View.GONE
            }

            queryObject.state = 3
            return
        }

        listener?.let {
            val e: Exception = Exception("No data found.")
            e.printStackTrace()
            if (!it.activity.resultDelivered) {
                (it.activity.binding.loadingLayout as FrameLayout).visibility = View.GONE
            }
        }
    }
    queryObject.state = 3
}

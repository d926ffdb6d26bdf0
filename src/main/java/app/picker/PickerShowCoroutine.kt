/*
 * Starts a picker load. It shows the loading layout unless a result was already delivered. It then
 * starts the album load on the given dispatcher and keeps the pending result in loader, so later
 * steps can await it.
 */
package app.picker

import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.picker.model.ImageQuery

suspend fun CoroutineScope.pickerShowCoroutine(queryObject: ImageQuery, dispatcher: CoroutineDispatcher, array: Array<Any?>) {
    queryObject.listener?.let {
        if (!it.activity.resultDelivered) {
            (it.activity.binding.loadingLayout as FrameLayout).visibility = View.VISIBLE
        }
    }
    // async does not wait, so this returns as soon as the load has started.
    queryObject.loader = async(dispatcher) { loadPickerData(queryObject, array) }
}

/**
 * The MediaStore load of the picker grid: runs the RecentImagesLoader suspend lambda in this scope.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.loadPickerData(queryObject: ImageQuery, array: Array<Any?>): Any? =
    (RecentImagesLoader(queryObject, array, null) as suspend CoroutineScope.() -> Any?).invoke(this)

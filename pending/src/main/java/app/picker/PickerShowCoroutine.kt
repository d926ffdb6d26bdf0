package app.picker

import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import query.ImageQuery

suspend fun CoroutineScope.pickerShowCoroutine(queryObject: ImageQuery, dispatcher: CoroutineDispatcher, array: Array<Any?>) {
    queryObject.listener?.let {
        // The spinner is not shown again once a result has been delivered.
        if (!it.activity.resultDelivered) {
            (it.activity.binding.loadingLayout as FrameLayout).visibility = View.VISIBLE
        }
    }
    // The load is stored as a deferred result so that later steps can await it; it runs on the
    // given dispatcher.
    queryObject.loader = async(dispatcher) { loadPickerData(queryObject, array) }
}

package app.picker.model

import android.content.Context
import app.picker.GridItemListener
import app.picker.pickerMainCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The gallery query of the picker, run like an AsyncTask: execute() loads the device photos off the
 * main thread and hands them to the listener's activity; cancel() stops delivery.
 */
class ImageQuery(@JvmField val context: Context, @JvmField val listener: GridItemListener?) {
    @JvmField
    var loader: Deferred<Any?>? = null
    @JvmField
    var job: Job? = null
    @JvmField
    var state: Int = 0
    @JvmField
    var isCancelled: Boolean = false

    fun execute(vararg args: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            pickerMainCoroutine(this@ImageQuery, Dispatchers.IO, arrayOf(*args))
        }
    }

    fun cancel() {
        isCancelled = true
        job?.cancel()
    }
}

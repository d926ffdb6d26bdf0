/*
 * Runs a picker load in two steps on Main. It first starts the loader and waits for that step, so
 * loader is set. It then delivers the results, unless the query was cancelled meanwhile.
 */
package app.picker

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.picker.model.ImageQuery

suspend fun CoroutineScope.pickerMainCoroutine(queryObject: ImageQuery, dispatcher: CoroutineDispatcher, array: Array<Any?>) {
    val job = launch(Dispatchers.Main) {
        pickerShowCoroutine(queryObject, dispatcher, array)
    }
    queryObject.job = job
    job.join()
    if (queryObject.isCancelled) return
    withContext(Dispatchers.Main) { pickerDataCoroutine(queryObject) }
}

/*
 * Waits for the query's running loader and discards its result.
 */
package app.picker

import app.picker.model.ImageQuery
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.pickerRefreshCoroutine(query: ImageQuery) {
    val job = query.loader!!
    job.await()
}

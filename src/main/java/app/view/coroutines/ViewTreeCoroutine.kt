package app.view.coroutines

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

// Yields the root first, then every view below it when the root is a group.
fun viewTreeCoroutine(root: View): Sequence<View> = sequence {
    yield(root)
    // Views that are not groups have no children, so only the root is yielded.
    if (root is ViewGroup) {
        yieldAll(root.descendants)
    }
}

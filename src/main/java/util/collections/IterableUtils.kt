/*
 * Copies a sequence's items into a new read-only list, keeping their order and any duplicates.
 */
package util.collections

abstract class IterableUtils {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> toList(items: Sequence<T>): List<T> {
            val set = mutableListOf<T>()
            for (item in items) {
                set.add(item)
            }
            return set.toList()
        }
    }
}

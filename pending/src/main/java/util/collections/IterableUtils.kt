package util.collections

import collections.BaseCollectionUtils

import kotlin.jvm.internal.q_2

abstract class IterableUtils : BaseCollectionUtils() {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> toList(items: ItemSequence<T>): List<T> {
            // Collects items in iteration order, keeping duplicates; empty input gives an empty
            // list.
            val set = mutableListOf<T>()
            for (item in items) {
                set.add(item)
            }
            return q_2.p(set) as List<T>
        }
    }
}

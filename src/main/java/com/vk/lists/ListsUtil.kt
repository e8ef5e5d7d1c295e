package com.vk.lists

import androidx.recyclerview.widget.SortedList

/** Helpers the data sets share. */
object ListsUtil {

    /** Matches the given item by equality. */
    fun <T> createItemFilter(item: Any?): (T) -> Boolean = { it == item }

    /** Index of the first item the filter accepts, or -1. */
    fun <T> SortedList<T>.indexOf(filter: (T) -> Boolean): Int {
        for (i in 0 until size()) {
            if (filter(get(i))) return i
        }
        return -1
    }
}

/*
 * Defines the view-type codes for superapp adapter rows, with a source-only IntDef annotation so
 * lint flags ints outside these three values.
 */
package com.vk.superapp.ui.uniwidgets.recycler

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class SuperappAdapterEntry {

    companion object {
        const val TYPE_SCROLL_REGULAR = 1
        const val TYPE_SCROLL_LARGE = 2
        const val TYPE_COUNTER = 3
    }

    @IntDef(TYPE_SCROLL_REGULAR, TYPE_SCROLL_LARGE, TYPE_COUNTER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}

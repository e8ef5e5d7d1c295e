/*
 * Resolves a theme color attribute to its color value, reusing one TypedValue per thread so that
 * calls after the first on a thread allocate nothing.
 */
package com.vk.superapp.ext

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun @receiver:AttrRes Int.toColorInt(context: Context): Int {
    val typedValue = typedValues.get()!!
    context.theme.resolveAttribute(this, typedValue, true)
    return typedValue.data
}

/**
 * initialValue makes get() non-null, which the !! above relies on.
 */
private val typedValues = object : ThreadLocal<TypedValue>() {
    override fun initialValue(): TypedValue {
        return TypedValue()
    }
}

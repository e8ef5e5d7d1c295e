/*
 * Wraps a lambda in a SingleClickListener, so repeat taps within its interval are ignored.
 */
@file:JvmName("SingleClickListenerKt")

package ru.pelraro.ads.ui

import android.view.View

internal fun View.setSingleClickListener(action: (View) -> Unit) {
    setOnClickListener(object : SingleClickListener() {
        override fun onSingleClick(view: View) = action(view)
    })
}

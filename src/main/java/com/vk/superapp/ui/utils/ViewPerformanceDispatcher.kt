/*
 * Hooks for reporting a view's measure, layout and draw durations; each does nothing by default.
 */
package com.vk.superapp.ui.utils

import android.view.View

interface ViewPerformanceDispatcher {

    fun onMeasure(component: View, timeNanos: Long) = Unit

    fun onLayout(component: View, timeNanos: Long) = Unit

    fun onDraw(component: View, timeNanos: Long) = Unit
}

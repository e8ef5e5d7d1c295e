/*
 * A single-method lookup from an app id to its view, or null when there is none.
 */
package com.vk.superapp.ui.widgets.holders

import android.view.View

fun interface AppAssociatedViewFinder {
    fun findAssociatedView(appId: Long): View?
}

/*
 * Hook for reporting a view holder's bind duration; does nothing by default.
 */
package com.vk.superapp.ui.utils

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderPerformanceDispatcher {
    fun onBind(component: RecyclerView.ViewHolder, timeNanos: Long) = Unit
}

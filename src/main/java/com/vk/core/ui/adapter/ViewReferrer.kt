package com.vk.core.ui.adapter

import android.util.SparseArray
import android.view.View

/** The views of one list row, found once and kept by id. */
class ViewReferrer {
    private val views = SparseArray<View>()

    fun addViews(vararg items: View) {
        items.forEach { views.put(it.id, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T = views.get(id) as T
}

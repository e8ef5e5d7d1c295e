package ru.pelraro.portal.apps.bar

import android.view.View

/**
 * Callback for an item click, receiving the value and the clicked view.
 */
interface OnItemClickListener<V> {

    fun onItemClick(value: V, view: View)
}

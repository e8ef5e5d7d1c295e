/*
 * Callback for long clicks, receiving the value and view, both nullable.
 */
package ru.pelraro.ui.fragments.adapter

import android.view.View

interface OnItemLongClickListener<V> {
    fun onItemLongClick(value: V?, view: View?)
}

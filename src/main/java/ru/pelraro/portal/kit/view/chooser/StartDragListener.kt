package ru.pelraro.portal.kit.view.chooser

import androidx.recyclerview.widget.RecyclerView

/**
 * May be utilized for calling item move events from UI
 */
fun interface StartDragListener {
    /**
     * Called when user is interacting with item to start move.
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}

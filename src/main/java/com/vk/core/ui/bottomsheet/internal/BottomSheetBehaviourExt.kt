package com.vk.core.ui.bottomsheet.internal

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A bottom sheet behavior that can be locked: a locked sheet cannot be dragged. */
open class BottomSheetBehaviourExt<V : View> : BottomSheetBehavior<V>() {

    fun setLocked(locked: Boolean) {
        isDraggable = !locked
    }

    companion object {
        /** The behavior of the view, installed on it when it has none of this kind. */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehaviourExt<V> {
            val params = view.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            (params.behavior as? BottomSheetBehaviourExt<V>)?.let { return it }
            return BottomSheetBehaviourExt<V>().also { params.behavior = it }
        }
    }
}

package com.vk.core.ui.adapter

import android.view.View

/** Finds the views of a new row once, then fills them for each item. */
abstract class Binder<T> {
    abstract fun onCreate(itemView: View): ViewReferrer
    abstract fun onBind(referrer: ViewReferrer, item: T, position: Int)
}

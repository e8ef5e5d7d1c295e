package com.vk.core.ui.utils

/** A row of a simple sheet list: a title and an optional icon. */
data class SimpleItem(
    val title: CharSequence,
    val iconResId: Int = 0,
    val id: Int = 0
)

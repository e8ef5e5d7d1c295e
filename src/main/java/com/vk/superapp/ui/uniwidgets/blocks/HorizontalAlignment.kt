package com.vk.superapp.ui.uniwidgets.blocks

/** Where a block sits across the widget's width. */
enum class HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
}

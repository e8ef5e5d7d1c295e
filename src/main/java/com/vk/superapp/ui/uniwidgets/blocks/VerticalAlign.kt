package com.vk.superapp.ui.uniwidgets.blocks

/** Where a block sits along the widget row's height. */
enum class VerticalAlign {
    TOP,
    CENTER,
    BOTTOM
}

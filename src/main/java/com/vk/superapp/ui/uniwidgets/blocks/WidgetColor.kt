package com.vk.superapp.ui.uniwidgets.blocks

/** The theme colours a universal widget's server may name for text and icons. */
enum class WidgetColor {
    NONE,
    PRIMARY,
    TEXT_PRIMARY,
    TEXT_SECONDARY,
    ACCENT,
    ICON_TERTIARY,
    DYNAMIC_BLUE,
    DYNAMIC_GRAY,
    DYNAMIC_RED,
    DYNAMIC_GREEN,
    DYNAMIC_ORANGE,
    DYNAMIC_VIOLET
}

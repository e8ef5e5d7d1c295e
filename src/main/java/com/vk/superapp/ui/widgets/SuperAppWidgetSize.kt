package com.vk.superapp.ui.widgets

/** The two heights a super-app widget is drawn in. Parcels store the ordinal. */
enum class SuperAppWidgetSize {
    REGULAR,
    COMPACT
}

/*
 * Screen traits that OffsetSetter uses to pick the empty view's offset.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

data class ScreenConfiguration(
    val isTablet: Boolean,
    val isPortrait: Boolean,
    val isPortal: Boolean,
    val bottomBarHeightPx: Int
)

/*
 * Lists the header's right-image kinds with their string codes, plus checks for custom actions.
 */
package com.vk.superapp.ui.widgets

enum class HeaderRightImageType(val type: String) {
    NONE("none"),
    MORE("more"),
    CHEVRON("chevron"),
    ADD("add");

    fun isNotNone(): Boolean = this != NONE

    fun isWidgetWithCustomAction(isEnabled: Boolean): Boolean = this == MORE || this == ADD || !isEnabled
}

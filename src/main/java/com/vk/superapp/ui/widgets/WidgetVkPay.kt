package com.vk.superapp.ui.widgets

/**
 * A widget which exposes its VkPay state and balance
 */
interface WidgetVkPay {
    val isActive: Boolean
    /**
     * Nullable, so a widget can have no balance to show.
     */
    val balance: Long?
}

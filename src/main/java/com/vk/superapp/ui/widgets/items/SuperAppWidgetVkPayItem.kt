/*
 * VK Pay list item built on SuperAppItems.Item from the widget's size alone, carrying a balance
 * flag.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetVkPay

/**
 * hasBalance is true unless the caller passes false.
 */
data class SuperAppWidgetVkPayItem(val data: SuperAppWidgetVkPay, val hasBalance: Boolean = true) :
    SuperAppItems.Item(data.size) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_vk_pay_widget
    }

    override val viewType: Int
        get() = VIEW_TYPE

    /**
     * Returns the negation of data.isInactive.
     */
    fun isActive(): Boolean {
        return !data.isInactive
    }
}

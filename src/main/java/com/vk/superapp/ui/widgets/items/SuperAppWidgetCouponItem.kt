/*
 * Wraps a SuperAppWidgetCoupon as a list item whose base Widget gets the coupon's type, track
 * code, enabled flag, size and update options.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetCoupon

/**
 * Being a data class, equality and hashCode depend only on data.
 */
data class SuperAppWidgetCouponItem(override val data: SuperAppWidgetCoupon) :
    SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size, data.updateOptions) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_coupon_widget
    }

    override val viewType: Int
        get() = VIEW_TYPE
}

/*
 * Builds a promo list item on SuperAppItems.PromoMenu from the promo's type, track code and app
 * list, and also holds a map of WebApiApplication keyed by Long.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetPromo

data class SuperAppWidgetPromoItem(val promo: SuperAppWidgetPromo, val apps: Map<Long, WebApiApplication>) :
    SuperAppItems.PromoMenu(promo.type, promo.trackCode, promo.apps) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_promo_widget
    }

    /**
     * Returns the constructor's promo, so data and promo are always the same object.
     */
    override val data: SuperAppWidgetPromo
        get() = promo
    /**
     * The layout resource id doubles as the view type.
     */
    override val viewType: Int
        get() = VIEW_TYPE
}

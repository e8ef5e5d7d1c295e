/*
 * Pairs request codes with widget classes, so a widget class can be looked up again from a bare
 * integer code.
 */
package com.vk.superapp.ui.widgets.holders

import com.vk.superapp.ui.widgets.items.SuperAppItems
import com.vk.superapp.ui.widgets.items.SuperAppWidgetExchangeItem

enum class SuperAppRequestCodes(val widgetClass: Class<out SuperAppItems.Widget>) {
    EXCHANGE_APP_REQUEST_CODE(SuperAppWidgetExchangeItem::class.java);

    /**
     * The code is fixed at 703 in the class body rather than passed in per constant.
     */
    val code: Int = 703

    companion object {
        /**
         * Returns the widget class of the first entry whose code matches, or null; for example,
         * 703 gives SuperAppWidgetExchangeItem and any other value gives null.
         */
        fun getWidgetByCode(code: Int): Class<out SuperAppItems.Widget>? {
            values().forEach { requestCode ->
                if (requestCode.code == code) {
                    return requestCode.widgetClass
                }
            }
            return null
        }
    }
}

/*
 * Contract for building a promo's Div2View from its configuration and supplying a nullable
 * background color and a close-button color.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.view.View
import com.yandex.div.core.view2.Div2View
import ru.pelraro.config.Configuration

interface BaseOmicronPromoDelegate {

    fun getBackgroundColor(): Int?

    fun createPromoView(promo: Configuration.OmicronPromo, rootView: View): Div2View?

    fun getCloseButtonColor(buttonDefinition: Configuration.CloseButtonDefinition): Int
}

package com.vk.superapp.ui.uniwidgets.constructor

import android.widget.TextView
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.uniwidgets.blocks.WidgetColor
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

/** Builds the views of a universal widget of type [T]; taps go to [clickListener]. */
abstract class UniWidgetConstructor<T : UniversalWidget> {

    abstract val uiParams: UniversalWidgetFabric.UiParams

    abstract val clickListener: SuperAppClickListener

    /** Colours [view] as [style] names: secondary text in the secondary colour, any other in the primary one. */
    fun applyTextStyle(view: TextView, style: TextBlock.Style) {
        val colors = UniWidgetKit.superappWidgetColors
        view.setTextColor(
            if (style.color == WidgetColor.TEXT_SECONDARY) colors.getTextSecondaryColor(view.context)
            else colors.getTextPrimaryColor(view.context)
        )
        if (!uiParams.textLinesLimitEnabled) view.maxLines = Int.MAX_VALUE
    }
}

package com.vk.superapp.ui.uniwidgets.constructor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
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

    /** Gives [view] a [width] x [height] pixel size. */
    fun setImageSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    /** Loads [block]'s image into [controller]: round for a circle outline, else with [cornerRadius] pixel corners. */
    fun applyImageStyle(controller: VKImageController<View>, block: ImageBlock, cornerRadius: Float = 0f) {
        val url = block.image?.getImageByWidthAtLeast(Screen.dp(48))?.url
        controller.load(url, VKImageController.ImageParams(cornerRadius = cornerRadius, isCircle = block.style.outline == ImageBlock.Style.Outline.CIRCLE))
    }
}

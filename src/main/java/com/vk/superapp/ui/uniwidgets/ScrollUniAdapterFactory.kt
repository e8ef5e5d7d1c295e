/*
 * Builds, for a given Context, a scroll-items adapter whose items use one fixed style: regular
 * size, centered, primary-colored names and right-aligned secondary descriptions. The adapter and
 * the ScrollUniConstructor it holds share one DefaultSuperAppClickListener, so clicks handled by
 * the adapter and by constructed items reach the same listener.
 */
package com.vk.superapp.ui.uniwidgets

import android.content.Context
import com.vk.superapp.ui.uniwidgets.blocks.HorizontalAlignment
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.blocks.ScrollItemBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.uniwidgets.blocks.WidgetColor
import com.vk.superapp.ui.uniwidgets.constructor.ScrollUniConstructor
import com.vk.superapp.ui.uniwidgets.constructor.UniversalWidgetFabric
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemsAdapter
import com.vk.superapp.ui.widgets.holders.DefaultSuperAppClickListener

/**
 * A singleton function object, so it can be passed wherever a (Context) -> adapter factory is
 * expected.
 */
internal object ScrollUniAdapterFactory : (Context) -> ScrollItemsAdapter<ScrollItemBlock, ScrollUniConstructor.Holder> {

    override fun invoke(context: Context): ScrollItemsAdapter<ScrollItemBlock, ScrollUniConstructor.Holder> {
        val style = ScrollItemBlock.Style(
            size = ScrollItemBlock.Size.REGULAR,
            alignment = HorizontalAlignment.CENTER,
            image = ImageBlock.Style(),
            nameText = TextBlock.Style(
                color = WidgetColor.TEXT_PRIMARY
            ),
            descriptionText = TextBlock.Style(
                color = WidgetColor.TEXT_SECONDARY
            ),
            descriptionTextAlignment = HorizontalAlignment.RIGHT,
        )

        // One listener instance is shared by the adapter and its constructor, not one created for
        // each.
        val listener = DefaultSuperAppClickListener()
        return ScrollUniConstructor.Adapter(style).apply {
            clickListener = listener
            // The constructor is set up with text line limits and error display both turned off.
            constructor = ScrollUniConstructor(
                params = UniversalWidgetFabric.UiParams(
                    textLinesLimitEnabled = false,
                    showErrors = false
                ),
                listener = listener
            )
        }
    }
}

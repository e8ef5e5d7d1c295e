package com.vk.superapp.ui.uniwidgets.constructor

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.ui.uniwidgets.blocks.HorizontalAlignment
import com.vk.superapp.ui.uniwidgets.blocks.ScrollItemBlock
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemHolder
import com.vk.superapp.ui.uniwidgets.recycler.ScrollItemsAdapter
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

/** Builds a scrolled widget's cards: an image, a name and a description each, laid out by the list's style. */
internal class ScrollUniConstructor(
    private val params: UniversalWidgetFabric.UiParams,
    private val listener: SuperAppClickListener
) : UniWidgetConstructor<UniversalWidget>() {

    override val uiParams: UniversalWidgetFabric.UiParams get() = params

    override val clickListener: SuperAppClickListener get() = listener

    class Adapter(private val style: ScrollItemBlock.Style) : ScrollItemsAdapter<ScrollItemBlock, Holder>() {
        override fun createHolder(view: ViewGroup, viewType: Int): Holder = Holder(view, style)
    }

    class Holder(private val root: ViewGroup, private val style: ScrollItemBlock.Style) : ScrollItemHolder<ScrollItemBlock>(root) {

        private val image: VKImageController<View> = superappImage.factory.create(root.context).also {
            val size = Screen.dp(if (style.size == ScrollItemBlock.Size.REGULAR) 48 else 64)
            root.addView(it.view, ViewGroup.MarginLayoutParams(size, size))
        }
        private val name = TextView(root.context).also { root.addView(it) }
        private val description = TextView(root.context).also { root.addView(it) }

        override fun bind(
            itemBlock: ScrollItemBlock,
            uniWidget: UniversalWidget,
            uniConstructor: UniWidgetConstructor<out UniversalWidget>,
            clickListener: SuperAppClickListener,
        ) {
            (root as? android.widget.LinearLayout)?.gravity = gravity(style.alignment)
            image.view.visibility = if (itemBlock.image == null) View.GONE else View.VISIBLE
            image.load(itemBlock.image?.image?.getImageByWidthAtLeast(Screen.dp(64))?.url, VKImageController.ImageParams())
            name.text = itemBlock.name.text
            uniConstructor.applyTextStyle(name, style.nameText)
            description.text = itemBlock.description?.text
            description.visibility = if (itemBlock.description == null) View.GONE else View.VISIBLE
            description.gravity = gravity(style.descriptionTextAlignment)
            uniConstructor.applyTextStyle(description, style.descriptionText)
            val info = SuperAppClickListener.UniWidgetInteractionInfo(
                uniWidget,
                SchemeStat.TypeUniversalWidget.ElementUiType.ITEM,
                actionIndex = bindingAdapterPosition,
                isScrollWidget = true
            )
            root.setOnClickListener { clickListener.onTap(it.context, info, itemBlock.action) }
        }

        private fun gravity(alignment: HorizontalAlignment): Int = when (alignment) {
            HorizontalAlignment.LEFT -> Gravity.START
            HorizontalAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            HorizontalAlignment.RIGHT -> Gravity.END
        }
    }
}

package com.vk.superapp.ui.uniwidgets.blocks

import com.vk.superapp.api.dto.widgets.actions.WebAction

/** One card of a horizontally scrolled widget: its [image], [name], optional [description] and the [action] a tap runs. */
data class ScrollItemBlock(
    val image: ImageBlock?,
    val name: TextBlock,
    val description: TextBlock?,
    val action: WebAction?
) {

    /** How every card of the list is laid out. */
    data class Style(
        val size: Size,
        val alignment: HorizontalAlignment,
        val image: ImageBlock.Style,
        val nameText: TextBlock.Style,
        val descriptionText: TextBlock.Style,
        val descriptionTextAlignment: HorizontalAlignment
    )

    enum class Size { REGULAR, LARGE, EXTRA_LARGE }
}

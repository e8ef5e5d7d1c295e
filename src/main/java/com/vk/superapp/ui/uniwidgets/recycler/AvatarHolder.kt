/*
 * Shows one avatar image per list cell: the shared image factory creates a controller whose view
 * is added to the cell once, and each bind sizes and styles that view from the kit's avatar shape.
 */
package com.vk.superapp.ui.uniwidgets.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.constructor.UniWidgetConstructor
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget

class AvatarHolder(val view: ViewGroup, val constructor: UniWidgetConstructor<out UniversalWidget>) : RecyclerView.ViewHolder(view) {

    val request: VKImageController<View> = superappImage.factory.create(view.context)
    val imageView: View = request.view

    init {
        imageView.id = View.generateViewId()
        view.addView(imageView)
    }

    /**
     * Runs on every rebind, so the size and corner radius are reapplied from the shared avatar
     * shape each time.
     */
    fun bind(itemBlock: ImageBlock) {
        val avatarIcon = UniWidgetKit.superappWidgetShapes.avatarIcon
        constructor.setImageSize(imageView, avatarIcon.width, avatarIcon.height)
        constructor.applyImageStyle(request, itemBlock, avatarIcon.cornerRadius)
    }

}

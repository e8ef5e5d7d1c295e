package com.vk.superapp.apps.redesignv2.adapter.holder

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.bridges.superappImage

/** An image controller whose view takes the place of the holder's placeholder [placeholderId]. */
fun RecyclerView.ViewHolder.createImageController(@IdRes placeholderId: Int): VKImageController<View> {
    val controller = superappImage.factory.create(itemView.context)
    itemView.findViewById<VKPlaceholderView>(placeholderId).replaceWith(controller.view)
    return controller
}

@JvmName("createHolderImageController")
fun createImageController(holder: RecyclerView.ViewHolder, @IdRes placeholderId: Int): VKImageController<View> =
    holder.createImageController(placeholderId)

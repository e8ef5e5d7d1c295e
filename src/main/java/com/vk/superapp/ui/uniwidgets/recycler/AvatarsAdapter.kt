/*
 * Feeds the entries of an avatars block into a list, one AvatarHolder per entry, each built on a
 * plain FrameLayout and sharing the adapter's constructor for sizing and styling.
 */
package com.vk.superapp.ui.uniwidgets.recycler

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.ui.uniwidgets.blocks.AvatarsBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.constructor.UniWidgetConstructor
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget

class AvatarsAdapter(
    private val avatars: AvatarsBlock,
    private val constructor: UniWidgetConstructor<out UniversalWidget>,
) : RecyclerView.Adapter<AvatarHolder>() {

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        // Every entry must be an ImageBlock; any other block type throws a ClassCastException
        // here.
        val itemBlock = avatars.list[position] as ImageBlock
        holder.bind(itemBlock)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val view = FrameLayout(parent.context)
        return AvatarHolder(view, constructor)
    }

    override fun getItemCount(): Int {
        return avatars.list.size
    }
}

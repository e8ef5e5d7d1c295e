/*
 * Builds one row of the info list from a shared item layout and looks up its icon, title, chevron
 * and description views once per holder. Subclasses call bind first, which sets the icon and title
 * and decides whether the row is clickable, and then fill in the description themselves using the
 * line limits defined here. Click state depends on both the cell's onClick handler and the
 * adapter's lock flag.
 */
package com.vk.auth.modal.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setVisible

abstract class BaseViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.vk_qr_info_item,
        parent,
        false
    )
) {

    /**
     * Open so subclasses can override it with their own constructor parameter.
     */
    open val parent = parent

    protected val icon: ImageView = itemView.findViewById(R.id.vk_qr_item_icon)
    protected val title: TextView = itemView.findViewById(R.id.vk_scope_item_title)
    protected val chevron: ImageView = itemView.findViewById(R.id.vk_qr_end_chevron)
    protected val description: TextView = itemView.findViewById(R.id.vk_scope_item_description)

    /**
     * Subclasses use these limits for the description line count.
     */
    protected val maxLinesToShow = 2
    protected val minLinesToShow = 1

    /**
     * The first branch sets up the listener, and the second branch always runs after it, so its
     * chevron, alpha and clickable settings are what the row ends up with.
     */
    fun bind(scope: ModalAuthContract.InfoCell, isUiLocked: Boolean) {
        icon.setImageResource(scope.iconId)
        title.text = scope.title
        if (scope.onClick != null) {
            chevron.setVisible()
            itemView.setOnClickListener { invokeScopeClick(scope) }
            itemView.isClickable = true
        } else {
            chevron.setInvisible()
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
        // A locked UI keeps the chevron dimmed and disables clicks
        if (isUiLocked) {
            chevron.setVisible(scope.onClick != null)
            chevron.alpha = 0.66f
            // Set after the listener because setOnClickListener makes a view clickable again.
            itemView.isClickable = false
        } else if (scope.onClick != null) {
            chevron.setVisible()
            // Reset to full alpha because a holder that was bound while locked may be reused for
            // an unlocked row.
            chevron.alpha = 1.0f
            itemView.setOnClickListener { invokeUnlockedScopeClick(scope) }
            itemView.isClickable = true
        } else {
            chevron.setInvisible()
            chevron.alpha = 1.0f
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }

    private fun invokeScopeClick(scope: ModalAuthContract.InfoCell) {
        scope.onClick?.invoke()
    }

    private fun invokeUnlockedScopeClick(scope: ModalAuthContract.InfoCell) {
        scope.onClick?.invoke()
    }
}

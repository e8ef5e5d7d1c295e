/*
 * Binds auth info cells: the base bind sets the icon, title and click state, and then the
 * description is fixed to exactly one line.
 */
package com.vk.auth.modal.base

import android.view.ViewGroup

class InfoViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(parent) {

    override val parent = parent

    fun bind(scope: ModalAuthContract.InfoCell.InfoAuthCell, isUiLocked: Boolean) {
        super.bind(scope, isUiLocked)
        description.maxLines = minLinesToShow
        description.setLines(minLinesToShow)
        description.text = scope.description
    }

}

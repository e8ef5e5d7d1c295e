package com.vk.auth.modal.base

import android.view.ViewGroup

class ScopeViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(parent) {

    override val parent = parent

    /** Scope cells list every asked scope, comma-separated, on as many lines as they need. */
    fun bind(scope: ModalAuthContract.InfoCell.InfoScopeCell, isUiLocked: Boolean) {
        super.bind(scope, isUiLocked)
        description.text = scope.description
    }
}

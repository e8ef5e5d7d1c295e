/*
 * Routes a bottom sheet button index to the click listener of the matching button in the sheet
 * data.
 */
package com.vk.superapp.browser.ui.router

import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.superapp.bridges.dto.WebAppBottomSheetData

class StackSuperrappUiRouterShowBottomSheetButtonListenerClosure internal constructor(
    private val data: WebAppBottomSheetData
) : ModalDialogInterface.OnClickListener {

    override fun onClick(which: Int) {
        // -1: positive, -2: negative, -3: action button
        when (which) {
            -1 -> data.positiveButton?.clickListener?.onClicked()
            -2 -> data.negativeButton?.clickListener?.onClicked()
            -3 -> data.actionButton?.clickListener?.onClicked()
        }
    }
}

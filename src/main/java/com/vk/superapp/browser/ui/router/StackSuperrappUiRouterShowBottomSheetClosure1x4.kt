/*
 * Cancel listener that forwards the dialog's cancellation to the sheet data's own cancel listener,
 * doing nothing when that listener is null.
 */
package com.vk.superapp.browser.ui.router

import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.superapp.bridges.dto.WebAppBottomSheetData

class StackSuperrappUiRouterShowBottomSheetClosure1x4 internal constructor(
    private val data: WebAppBottomSheetData
) : ModalDialogInterface.OnCancelListener {

    override fun onCancel() {
        data.onCancelListener?.onCancel()
    }
}

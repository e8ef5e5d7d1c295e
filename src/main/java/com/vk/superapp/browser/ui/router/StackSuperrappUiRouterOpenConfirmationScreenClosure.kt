/*
 * Adapts confirmation bottom sheet callbacks to a bottom sheet click listener: the action button
 * maps to positive, the dismiss button to negative, and cancel to cancel.
 */
package com.vk.superapp.browser.ui.router

import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.superapp.bridges.dto.WebAppBottomSheetData

class StackSuperrappUiRouterOpenConfirmationScreenClosure internal constructor(
    private val listener: WebAppBottomSheetData.OnClickListener
) : VkConfirmationBottomSheetDialog.Callback {

    override fun onActionClick() {
        listener.onPositive()
    }

    override fun onDismissClick() {
        listener.onNegative()
    }

    override fun onCancel() {
        listener.onCancel()
    }
}

/*
 * Reapplies the dialog's bottom and top views from its content paddings, first handling the
 * toolbar for dialogs that are not full-width and have window fitting disabled.
 */
package com.vk.core.ui.bottomsheet

internal class UpdateBottomViewsAction(private val dialog: ModalBottomSheetDialog) : () -> Unit {

    override fun invoke() {
        if (!dialog.fullWidthView && dialog.disableFitsSystemWindows) {
            dialog.handleToolbar()
        }

        dialog.handleBottomView(dialog.contentBottomPadding)

        dialog.handleTopView(dialog.contentTopPadding)
    }
}

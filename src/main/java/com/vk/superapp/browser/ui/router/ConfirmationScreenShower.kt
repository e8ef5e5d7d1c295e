/*
 * Deferred action that shows a confirmation bottom sheet in the fragment's child fragment manager
 * under the tag confirmation_screen.
 */
package com.vk.superapp.browser.ui.router

import androidx.fragment.app.Fragment
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog

internal class ConfirmationScreenShower(
    private val dialog: VkConfirmationBottomSheetDialog,
    private val fragment: Fragment
) : () -> Unit {

    override fun invoke() {
        dialog.show(fragment.childFragmentManager, "confirmation_screen")
    }
}

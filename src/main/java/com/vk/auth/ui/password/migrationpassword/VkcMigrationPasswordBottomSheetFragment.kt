/*
 * Shows ask-password data in a bottom sheet that opens expanded at full height. newInstance or
 * createArgs put the data into the arguments bundle under one key. onViewCreated reads it back and
 * hands it to the VkcMigrationPasswordView in the layout, which then takes focus. The toolbar's
 * back icon hides the keyboard and dismisses the dialog.
 */
package com.vk.auth.ui.password.migrationpassword

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.auth.client.R
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.utils.AuthUtils

class VkcMigrationPasswordBottomSheetFragment : VkAuthBottomSheetFragment() {

    private lateinit var askPasswordData: VkAskPasswordData
    override var layoutId: Int = R.layout.vk_ok_to_vkc_ask_password_bottomsheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The sheet is expanded each time the dialog is shown, once its bottom sheet container
            // is part of the dialog.
            this.setOnShowListener {
                this@VkcMigrationPasswordBottomSheetFragment.expandBottomSheet(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without the key that createArgs writes, because the
        // result is forced non-null.
        askPasswordData = arguments?.getParcelable<VkAskPasswordData>("extra_extend_token_password_data")!!
        view.findViewById<VkcMigrationPasswordView>(R.id.vk_ask_pass_view).apply {
            setAskPasswordData(askPasswordData)
            requestFocus()
        }
        view.findViewById<VkAuthToolbar>(R.id.toolbar).apply {
            setNavigationIconVisible(true)
            setNavigationOnClickListener {
                AuthUtils.hideKeyboard(it.context)
                dialog?.dismiss()
            }
        }
    }

    /**
     * Sets the sheet container to MATCH_PARENT height and the expanded state, so the sheet fills
     * the screen instead of stopping at a partial height. Does nothing if the dialog has no
     * design_bottom_sheet view.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).apply {
                bottomSheet.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning layoutParams back makes the view apply the changed height.
                    bottomSheet.layoutParams = this
                }

                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun getTheme(): Int = R.style.VkFastLoginBottomSheetTheme

    companion object {

        fun newInstance(extendTokenData: VkAskPasswordData): VkcMigrationPasswordBottomSheetFragment {
            return VkcMigrationPasswordBottomSheetFragment().apply {
                this.arguments = createArgs(extendTokenData)
            }
        }

        /**
         * This key must match the one onViewCreated reads.
         */
        fun createArgs(extendTokenData: VkAskPasswordData): Bundle {
            return Bundle(1).apply {
                putParcelable("extra_extend_token_password_data", extendTokenData)
            }
        }
    }
}

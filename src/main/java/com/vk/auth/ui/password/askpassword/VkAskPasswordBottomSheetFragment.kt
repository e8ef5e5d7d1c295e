/*
 * Bottom sheet showing the ask-password view. newInstance stores VkAskPasswordData in the
 * arguments; onViewCreated reads it back, sets the toolbar picture, and passes the data to
 * VkAskPasswordView before focusing it. The layout defaults to the bottom-sheet layout, but
 * setLayoutId can replace it.
 */
package com.vk.auth.ui.password.askpassword

import android.os.Bundle
import android.view.View
import com.vk.auth.client.R
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.utils.VkConnectToolbarUtils

internal class VkAskPasswordBottomSheetFragment : VkAuthBottomSheetFragment() {

    companion object {
        /**
         * Uses the same key as the activity's intent extra.
         */
        fun createArgs(extendTokenData: VkAskPasswordData): Bundle = Bundle(1).apply {
            putParcelable("extra_extend_token_password_data", extendTokenData)
        }

        fun newInstance(extendTokenData: VkAskPasswordData): VkAskPasswordBottomSheetFragment {
            return VkAskPasswordBottomSheetFragment().apply {
                arguments = createArgs(extendTokenData)
            }
        }
    }

    private var layoutId: Int = R.layout.vk_ask_password_bottomsheet
    private lateinit var askPasswordData: VkAskPasswordData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments without this entry make the !! throw, so instances should come from
        // newInstance or createArgs.
        askPasswordData = arguments?.getParcelable<VkAskPasswordData>("extra_extend_token_password_data")!!
        view.findViewById<VkAuthToolbar>(R.id.toolbar).setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))
        view.findViewById<VkAskPasswordView>(R.id.vk_ask_pass_view).apply {
            setAskPasswordData(askPasswordData)
            requestFocus()
        }
    }

    /**
     * Stored in a plain field that getLayoutId returns.
     */
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getTheme(): Int {
        return R.style.VkFastLoginBottomSheetTheme
    }
}

/*
 * Declares the libverify check screen's view and presenter contracts on top of the base check
 * contract; the view adds a phone-permission prompt that reports the user's choice through two
 * callbacks.
 */
package com.vk.auth.verification.libverify

import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.verification.base.CheckContract

interface LibverifyCheckContract : CheckContract {
    interface LibverifyView : CheckContract.CheckView {
        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }
        fun showRequestPhonePermissionsDialog(
                permissions: Array<String>,
                grantCallback: () -> Unit,
                denyCallback: () -> Unit
        )
    }

    interface LibverifyPresenter : CheckContract.CheckPresenter<LibverifyView>
}

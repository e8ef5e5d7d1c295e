/*
 * Hosts the libverify code-check screen: createArgs packs the screen data into the arguments,
 * extractArguments restores it, and createPresenter passes it to the presenter. When the presenter
 * asks for phone permissions, a bottom sheet explains the request first. Accepting leads on to the
 * system permission request, while declining or cancelling calls the deny callback directly.
 */
package com.vk.auth.verification.libverify

import android.content.Context
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.permission.PermissionHelper
import com.vk.permission.dialog.VkPermissionBottomSheetDialog

internal class LibverifyCheckFragment : BaseCheckFragment<LibverifyCheckContract.LibverifyPresenter>(),
    LibverifyCheckContract.LibverifyView {

    /**
     * Set in extractArguments and read by createPresenter, so the arguments must be extracted
     * before the presenter is created; reading it earlier throws.
     */
    private lateinit var screenData: LibverifyScreenData

    private fun requestPhonePermissions(permissions: Array<String>, grantedCallback: () -> Unit, deniedCallback: () -> Unit) {
        // The system request is made without a rationale step, and a denial is forwarded to
        // deniedCallback.
        PermissionHelper.checkAndRequestPermissionsWithCallbackWithoutRationale(
            requireActivity(),
            permissions,
            R.string.vk_permissions_call_log,
            grantedCallback
        ) {
            deniedCallback()
        }
    }

    override fun extractArguments() {
        super.extractArguments()
        // A fragment created without the bundle from createArgs fails here with a
        // NullPointerException.
        screenData = requireArguments().getParcelable(ARG_SCREEN_DATA)!!
    }

    override fun showRequestPhonePermissionsDialog(
            permissions: Array<String>,
            grantCallback: () -> Unit,
            denyCallback: () -> Unit
    ) {
        val dialog = VkPermissionBottomSheetDialog.create(R.drawable.vk_icon_phone_outline_56,
            requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_title),
            requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_subtitle)
        )
        dialog.setActionButtonText(R.string.vk_auth_phone_permissions_grant)
        dialog.setDismissButtonText(R.string.vk_auth_phone_permissions_deny)
        // Each way out of the sheet settles the request: the action button goes on to the system
        // prompt, while the dismiss button and cancelling both deny.
        dialog.callback = (object : VkConfirmationBottomSheetDialog.Callback {
            override fun onActionClick() {
                requestPhonePermissions(permissions, grantCallback, denyCallback)
            }

            override fun onDismissClick() {
                denyCallback()
            }

            override fun onCancel() {
                denyCallback()
            }
        })
        dialog.show(childFragmentManager, PHONE_PERMISSIONS_TAG)
    }

    override fun createPresenter(savedInstanceState: Bundle?): LibverifyPresenter =
            LibverifyPresenter(initialCodeState, savedInstanceState, screenData)

    override fun attachView() {
        presenter.attachView(this)
    }

    companion object {

        private const val PHONE_PERMISSIONS_TAG = "phonePermissions"
        private const val ARG_SCREEN_DATA = "screenData"

        fun createArgs(context: Context, data: LibverifyScreenData): Bundle {
            // Auth data already carries a masked phone, which is used as is; the other variants
            // have their raw phone formatted in the Russian-specific mode.
            val phone = when (data) {
                is LibverifyScreenData.Auth -> data.phoneMask
                else -> VkPhoneFormatUtils.formatPhone(
                        context,
                        data.phone,
                        phoneFormatterMode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC
                )
            }
            // The whole screen data is also stored under ARG_SCREEN_DATA, so extractArguments can
            // read it back.
            return createBundle(
                phone,
                data.sid,
                data.presenterInfo,
                skipWarringIntervalRemaining = 1
            ) {
                putParcelable(ARG_SCREEN_DATA, data)
            }
        }
    }
}

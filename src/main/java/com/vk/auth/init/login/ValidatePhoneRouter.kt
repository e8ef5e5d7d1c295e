package com.vk.auth.init.login

import android.content.Context
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.main.AuthModel
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.VerificationScreenData
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

/**
 * Opens the code check after the server sent a code to the phone of a login; the check signs the
 * user in by phone.
 */
internal class ValidatePhoneRouter(
    private val context: Context,
    private val authModel: AuthModel,
    private val router: SignUpRouter
) {

    /** The login is the phone itself; [showAnotherPhone] offers to enter another number. */
    fun openValidatePhone(phone: String, result: VkAuthValidatePhoneResult, showAnotherPhone: Boolean) =
        open(VerificationScreenData.Phone(phone, phone, result.sid, false, showAnotherPhone, result))

    /** The login is no phone: the code goes to the phone bound to it, which is not shown. */
    fun openValidatePhoneByLogin(login: String, result: VkAuthValidatePhoneResult) =
        open(VerificationScreenData.Phone(login, "", result.sid, false, false, result))

    private fun open(data: VerificationScreenData) = router.openValidatePhone(
        VkValidatePhoneRouterInfo(true, data, data.sid, null, VkAuthMetaInfo(silentAuthSource = SilentAuthSource.BY_PHONE))
    )
}

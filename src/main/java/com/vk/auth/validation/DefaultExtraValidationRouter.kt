package com.vk.auth.validation

import androidx.fragment.app.FragmentActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData

/**
 * What the server asks to check after sign-in (phone, email, extra sign-up data, a ban) is done on
 * the account pages, which open for the user.
 */
class DefaultExtraValidationRouter(private val activity: FragmentActivity) : VkExtraValidationRouter {
    override fun openPhoneValidation(info: VkValidateRouterInfo) = VkClientAuthLib.openPassport(activity)
    override fun openEnterEmail(data: VkEmailRequiredData) = VkClientAuthLib.openPassport(activity)
    override fun openAdditionSignUp(data: VkAdditionalSignUpData) = VkClientAuthLib.openPassport(activity)
    override fun openBannedUserPage(data: VkBanRouterInfo) = VkClientAuthLib.openPassport(activity)
    override fun openPassport(data: VkPassportRouterInfo) = VkClientAuthLib.openPassport(activity)
}

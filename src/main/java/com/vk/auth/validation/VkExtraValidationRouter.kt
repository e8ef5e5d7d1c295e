package com.vk.auth.validation

import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData

/** Opens the extra steps the server may demand in the middle of a sign-in. */
interface VkExtraValidationRouter {
    fun openPhoneValidation(info: VkValidateRouterInfo)
    fun openEnterEmail(data: VkEmailRequiredData)
    fun openAdditionSignUp(data: VkAdditionalSignUpData)
    fun openBannedUserPage(data: VkBanRouterInfo)
    fun openPassport(data: VkPassportRouterInfo)
}

/*
 * Declares one method per screen to open, each taking the data that screen needs; implementations
 * decide how to show it, and the interface itself keeps no state and imposes no call order.
 */
package com.vk.auth

import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.validation.VkBanRouterInfo
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.validation.VkValidateRouterInfo

interface ScreenOpenerDelegate {

    fun openEnterEmail(emailRequiredData: VkEmailRequiredData)
    fun openValidatePhone(validatePhoneData: VkValidatePhoneRouterInfo)
    fun openValidateEmail(validateEmailData: VerificationScreenData.Email)
    fun openLoginConfirmation(loginConfirmationCode: Int)
    fun openExtendToken(extendTokenData: VkExtendTokenData)
    fun openValidationScreen(validationData: VkValidateRouterInfo)
    fun openBannedUserPage(banData: VkBanRouterInfo)
    fun openDeactivatedUserPage(passportData: VkPassportRouterInfo)
    fun openAccessValidate(satToken: String?)
    fun openAdditionalSignUp(additionalSignUpData: VkAdditionalSignUpData)
    /**
     * The only method that takes bare flags instead of a data object; their effect is up to the
     * implementer.
     */
    fun openDefaultFirstScreen(openEnterLoginPassword: Boolean, useOldLoginFlow: Boolean)
}

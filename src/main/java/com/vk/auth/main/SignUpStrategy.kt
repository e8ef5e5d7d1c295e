package com.vk.auth.main

import androidx.fragment.app.FragmentActivity
import com.vk.auth.entername.EnterProfileData
import com.vk.auth.screendata.EnterProfileScreenData
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel

/**
 * Walks a sign-up through its screens: the phone first, then the data screens in the order of
 * [strategyInfo], keeping what the user enters in [signUpDataHolder].
 */
open class SignUpStrategy(
    protected val context: FragmentActivity,
    protected val signUpDataHolder: SignUpDataHolder,
    protected val signUpRouter: SignUpRouter,
    protected val strategyInfo: VkSignUpStrategyInfo
) {

    fun startRegistration() {
        RegistrationFunnel.onRegistrationStart()
        signUpRouter.openEnterPhone()
    }

    fun onNeedNewNumber() {
        signUpDataHolder.phone = null
        signUpRouter.openEnterPhone()
    }

    /** The server signed the user in only halfway: ask the missing profile data. */
    open fun onNeedSignUpOnAuth(
        signUpFields: List<SignUpField>,
        sid: String,
        signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?,
        authActionsDelegate: VkAuthActionsDelegate,
        isForceSignUp: Boolean
    ) {
        signUpDataHolder.signUpSid = sid
        signUpRouter.openEnterProfile(EnterProfileScreenData(isAdditionalSignUp = !isForceSignUp))
    }

    /** A partner sign-in needs the phone validated: keep its session and meta info, then ask the phone. */
    open fun onNeedOAuthPhoneValidation(sid: String, authMetaInfo: VkAuthMetaInfo) {
        signUpDataHolder.signUpSid = sid
        signUpDataHolder.authMetaInfo = authMetaInfo
        signUpDataHolder.forcePhoneValidation = true
        signUpRouter.openEnterPhone()
    }

    internal open fun onNameEnteredInternal(data: EnterProfileData) {
        signUpDataHolder.firstName = data.firstName ?: data.fullName
        signUpDataHolder.lastName = data.lastName
        signUpDataHolder.birthday = data.birthday
        signUpDataHolder.avatarUri = data.avatarUri
        openNextAfter(SignUpRouter.DataScreen.NAME)
    }

    open fun onPasswordEnteredInternal(password: String, authActionsDelegate: VkAuthActionsDelegate) {
        signUpDataHolder.password = password
        openNextAfter(SignUpRouter.DataScreen.PASSWORD)
    }

    /** The account of this phone isn't the user's: start over with another number. */
    open fun onNotMyAccountClickInternal(authProfileInfo: VkAuthProfileInfo, login: String, authActionsDelegate: VkAuthActionsDelegate) {
        onNeedNewNumber()
    }

    private fun openNextAfter(screen: SignUpRouter.DataScreen) {
        val order = strategyInfo.screensOrder
        when (order.getOrNull(order.indexOf(screen) + 1)) {
            SignUpRouter.DataScreen.PASSWORD -> signUpRouter.openEnterPassword(isAdditionalSignUp = false)
            SignUpRouter.DataScreen.PHONE -> signUpRouter.openEnterPhone()
            else -> Unit
        }
    }
}

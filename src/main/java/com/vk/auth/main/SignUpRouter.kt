package com.vk.auth.main

import androidx.fragment.app.Fragment
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.screendata.EnterProfileScreenData
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.BanInfo

/** Opens the screens of the sign-in and sign-up flows; the auth activity's router implements it. */
interface SignUpRouter {

    /** The data screens of a sign-up, in the order the strategy asks for them. */
    enum class DataScreen { PHONE, NAME, GENDER, BIRTHDAY, AVATAR, PASSWORD }

    // sign-in
    fun openEnterLogin(isFirstScreen: Boolean)
    fun openEnterLoginPassword(isFirstScreen: Boolean)
    fun openExchangeLogin()
    fun openEnterEmail(emailRequiredData: VkEmailRequiredData)
    fun openLoginConfirmation(loginConfirmationCode: Int)
    fun openBaseCheck(
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String,
        initialCodeState: CodeState,
        isLoginAvailable: Boolean,
        codeLength: Int = 0
    )
    fun openLibVerifyCheck(libverifyScreenData: LibverifyScreenData)
    fun openEnterPhone(authState: VkAuthState, sid: String)
    fun openUrlCheck(authState: VkAuthState, url: String)
    fun openServiceValidationEnterPhone(sid: String, oauth: Boolean)
    fun openServiceValidationSmsConfirm(phone: String?, phoneMash: String, sid: String, isAuth: Boolean, codeState: CodeState)
    fun openBanScreen(data: BanInfo)
    fun openPassport(access_token: String?, credentials: VkAuthCredentials?)
    fun openRestore(restoreReason: RestoreReason)
    fun openSupport(supportReason: SupportReason)
    fun openAccessValidate(satToken: String?)

    // sign-up
    fun openEnterPhone(
        sid: String? = null,
        preFillCountry: Country? = null,
        preFillPhoneWithoutCode: String? = null,
        authMetaInfo: VkAuthMetaInfo? = null
    )
    fun openValidatePhone(validatePhoneData: VkValidatePhoneRouterInfo)
    fun openConfirmEmail(emailScreenData: VerificationScreenData)
    fun openSmsConfirmNumber(smsScreenData: VerificationScreenData)
    fun openLibverifyConfirmNumber(libverifyScreenData: LibverifyScreenData)
    fun openEnterProfile(screenData: EnterProfileScreenData)
    fun openEnterPassword(isAdditionalSignUp: Boolean)
    fun openExistingProfile(data: VkExistingProfileScreenData)
    fun openAccountUnavailable(authProfileInfo: VkAuthProfileInfo, phone: String, restrictedSubject: String)
    fun openAccountMigrationUnavailable()
    fun openOnPhoneConfirmation(askPassword: Boolean, sid: String): Boolean
    fun openAvatarPicker(fragment: Fragment, requestCode: Int, enableDelete: Boolean)
}

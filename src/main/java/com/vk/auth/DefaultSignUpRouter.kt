/*
 * Drives navigation for the sign-up flow on top of DefaultAuthRouter. Eight of the final
 * SignUpRouter overrides first record a RegistrationFunnel step and then call a protected open
 * ...Internal hook; the verification entry points skip the funnel and go straight to their hooks.
 * Most hooks build an OpenInfo through a matching create...OpenInfo factory and pass it to the
 * inherited open. The ban, restore, passport and support hooks instead reuse DefaultAuthRouter's
 * behaviour through super. Subclasses change screens by overriding hooks or factories, while the
 * funnel logging in the final methods stays fixed.
 */
package com.vk.auth

import android.widget.Toast

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.entername.EnterProfileFragment
import com.vk.auth.enterpassword.EnterPasswordFragment
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.enterphone.EnterPhonePresenterInfo
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.existingprofile.BaseExistingProfileFragment
import com.vk.auth.existingprofile.ExistingProfileNeedPasswordFragment
import com.vk.auth.existingprofile.ExistingProfileNoPasswordFragment
import com.vk.auth.main.RestoreReason
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SupportReason
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.EnterProfileScreenData
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.unavailable.UnavailableAccountModal
import com.vk.auth.utils.ValidatePhoneUtils
import com.vk.auth.verification.checkaccess.SmsCheckAccessFragment
import com.vk.auth.verification.email.EmailCheckFragment
import com.vk.auth.verification.libverify.LibverifyCheckFragment
import com.vk.auth.verification.sms.SmsCheckFragment
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.TrackingFieldsProvider
import com.vk.registration.funnels.collectInfo
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.core.api.models.BanInfo

import java.util.ArrayList

open class DefaultSignUpRouter(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    @IdRes fragmentContainerId: Int
) : DefaultAuthRouter(activity, fragmentManager, fragmentContainerId), SignUpRouter {

    final override fun openConfirmEmail(verificationScreenData: VerificationScreenData) {
        openConfirmEmailInternal(verificationScreenData)
    }

    /**
     * Libverify is chosen whenever the router info carries libverify screen data. Otherwise the
     * SMS screen opens with verificationScreenData.
     */
    final override fun openValidatePhone(validatePhoneData: VkValidatePhoneRouterInfo) {
        val libverifyScreenData = validatePhoneData.libverifyScreenData
        if (libverifyScreenData != null) {
            openLibverifyConfirmNumber(libverifyScreenData)
        } else {
            openSmsConfirmNumber(validatePhoneData.verificationScreenData)
        }
    }

    /**
     * This resolves to the String? overload of openConfirmEmailInternal, which by default opens
     * SmsCheckAccessFragment rather than the email check screen.
     */
    final override fun openAccessValidate(satToken: String?) {
        openConfirmEmailInternal(satToken)
    }

    final override fun openLibverifyConfirmNumber(data: LibverifyScreenData) {
        // A false result from the hook, which by default is open's own result, shows the toast
        // instead of a screen.
        if (!openLibverifyConfirmNumberInternal(data)) {
            Toast.makeText(activity, "LibVerify validation is not supported", Toast.LENGTH_LONG).show()
        }
    }

    final override fun openSmsConfirmNumber(verificationScreenData: VerificationScreenData) {
        openSmsConfirmNumberInternal(verificationScreenData)
    }

    final override fun openEnterProfile(screenData: EnterProfileScreenData) {
        // Funnel logging runs before the Internal hook, so tracking fields are gathered before any
        // navigation this call triggers. The same ordering is used in every logging method below.
        if (screenData.isAdditionalSignUp) {
            RegistrationFunnel.onProceedToProfileAdditional(getTrackingFields())
        } else {
            RegistrationFunnel.onProceedToProfile(getTrackingFields())
        }
        openEnterProfileInternal(screenData)
    }

    override fun openAccountUnavailable(
        authProfileInfo: VkAuthProfileInfo,
        phone: String,
        restrictedSubject: String
    ) {
        // authProfileInfo and restrictedSubject are not used. The modal is built from the phone
        // and a delegate tagged with the HAVE_ACCOUNT_SUPPORT screen.
        val delegate = VkAuthModalDialogDelegate(
            SchemeStatSak.EventScreen.HAVE_ACCOUNT_SUPPORT,
            true
        )
        UnavailableAccountModal(phone, delegate).open(activity)
    }

    override fun openAccountMigrationUnavailable() {
        Toast.makeText(activity, "Not supported", Toast.LENGTH_LONG).show()
    }

    override fun openOnPhoneConfirmation(askPassword: Boolean, sid: String): Boolean {
        // Returns false and opens nothing.
        return false
    }

    override fun openAvatarPicker(fragment: Fragment, requestCode: Int, enableDelete: Boolean) {
        Toast.makeText(activity, "Not supported", Toast.LENGTH_LONG).show()
    }

    final override fun openExistingProfile(data: VkExistingProfileScreenData) {
        // The same askPassword flag later selects the fragment class in
        // createExistingProfileOpenInfo, so the logged event and the opened screen always agree.
        if (data.askPassword) {
            RegistrationFunnel.onProceedToExistingAccount(getTrackingFields())
        } else {
            RegistrationFunnel.onProceedToExistingAccountNoPassword(getTrackingFields())
        }
        openExistingProfileInternal(data)
    }

    final override fun openBanScreen(banInfo: BanInfo) {
        RegistrationFunnel.onProceedToBannedAccount(getTrackingFields())
        openBanScreenInternal(banInfo)
    }

    final override fun openRestore(restoreReason: RestoreReason) {
        RegistrationFunnel.onProceedToRestoreAccount(getTrackingFields())
        openRestoreInternal(restoreReason)
    }

    final override fun openPassport(accessToken: String?, authCredentials: VkAuthCredentials?) {
        RegistrationFunnel.onProceedToPassport(getTrackingFields())
        openPassportInternal(accessToken, authCredentials)
    }

    final override fun openSupport(supportReason: SupportReason) {
        // The funnel step is logged without tracking fields, and it is logged for both branches.
        RegistrationFunnel.onProceedToContactingSupport()
        // Auth-related reasons leave the app flow through superappLinksBridge with a fixed URI and
        // skip openSupportInternal entirely.
        if (supportReason.isAuth) {
            superappLinksBridge.openUri(activity, SupportReason.URI_FOR_NOT_AUTHORIZED)
        } else {
            openSupportInternal(supportReason)
        }
    }

    final override fun openEnterPhone(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        authMetaInfo: VkAuthMetaInfo?
    ) {
        // A null authMetaInfo, or one with no externalOauthService, counts as ordinary phone
        // entry. The default factory does not put authMetaInfo into the screen arguments.
        if (authMetaInfo?.externalOauthService != null) {
            RegistrationFunnel.onProceedToOAuthPhoneNumber()
        } else {
            RegistrationFunnel.onProceedToPhoneNumber()
        }
        openEnterPhoneInternal(sid, preFillCountry, preFillPhoneWithoutCode, authMetaInfo)
    }

    final override fun openEnterPassword(isAdditionalSignUp: Boolean) {
        if (isAdditionalSignUp) {
            RegistrationFunnel.onProceedToPasswordAdditional(getTrackingFields())
        } else {
            RegistrationFunnel.onProceedToPassword(getTrackingFields())
        }
        openEnterPasswordInternal(isAdditionalSignUp)
    }

    protected open fun openConfirmEmailInternal(verificationScreenData: VerificationScreenData) {
        open(createEmailSignUpOpenInfo(verificationScreenData))
    }

    // Fields of the current fragment if it tracks them, otherwise those of the auth activity
    protected fun getTrackingFields(): ArrayList<SchemeStatSak.RegistrationFieldItem>? {
        val provider = lastFragment as? TrackingFieldsProvider
        // The elvis operator falls back to the activity both when the fragment is not a provider
        // and when the provider returns null. If the activity is not a DefaultAuthActivity either,
        // collectInfo receives null.
        val fields = provider?.actualFields() ?: (activity as? DefaultAuthActivity)?.activityActualFields()
        return collectInfo(fields)
    }

    /**
     * This overload is told apart from the VerificationScreenData one only by its String?
     * parameter, so overrides must match that exact type.
     */
    protected open fun openConfirmEmailInternal(satToken: String?) {
        open(createAccessValidateOpenInfo(satToken))
    }

    protected open fun openEnterPhoneInternal(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        authMetaInfo: VkAuthMetaInfo?
    ) {
        open(createEnterPhoneSignUpOpenInfo(sid, preFillCountry, preFillPhoneWithoutCode, authMetaInfo))
    }

    protected open fun openEnterPasswordInternal(isAdditionalSignUp: Boolean) {
        open(createEnterPasswordOpenInfo(isAdditionalSignUp))
    }

    protected open fun openEnterProfileInternal(screenData: EnterProfileScreenData) {
        open(createEnterProfileOpenInfo(screenData))
    }

    protected open fun openExistingProfileInternal(data: VkExistingProfileScreenData) {
        open(createExistingProfileOpenInfo(data))
    }

    /**
     * The Boolean result feeds openLibverifyConfirmNumber's fallback. An override must return
     * false when it shows nothing, or the user gets neither a screen nor the toast.
     */
    protected open fun openLibverifyConfirmNumberInternal(data: LibverifyScreenData): Boolean {
        return open(createLibverifySignUpOpenInfo(data))
    }

    protected open fun openBanScreenInternal(banInfo: BanInfo) {
        // The super qualifier is required. An unqualified openBanScreen call would dispatch to the
        // final override above, log the funnel again and recurse. The same holds for the restore,
        // passport and support hooks.
        super.openBanScreen(banInfo)
    }

    protected open fun openRestoreInternal(restoreReason: RestoreReason) {
        super.openRestore(restoreReason)
    }

    protected open fun openPassportInternal(accessToken: String?, authCredentials: VkAuthCredentials?) {
        super.openPassport(accessToken, authCredentials)
    }

    protected open fun openSupportInternal(supportReason: SupportReason) {
        super.openSupport(supportReason)
    }

    protected open fun openSmsConfirmNumberInternal(verificationScreenData: VerificationScreenData) {
        open(createSmsSignUpValidateOpenInfo(verificationScreenData))
    }

    protected open fun createEnterPasswordOpenInfo(isAdditionalSignUp: Boolean): OpenInfo {
        // Each call creates a fresh fragment instance. The isAdditionalSignUp flag reaches the
        // screen only through its arguments.
        return OpenInfo(
            fragment = EnterPasswordFragment(),
            tag = "ENTER_PASSWORD",
            args = EnterPasswordFragment.createArgs(isAdditionalSignUp)
        )
    }

    protected open fun createEnterPhoneSignUpOpenInfo(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        authMetaInfo: VkAuthMetaInfo?
    ): OpenInfo {
        // Only sid and the two prefill values go into the presenter info. A null country or phone
        // means that field is not prefilled.
        val presenterInfo = EnterPhonePresenterInfo.SignUp(sid, preFillCountry, preFillPhoneWithoutCode)
        return OpenInfo(
            fragment = EnterPhoneFragment(),
            tag = "ENTER_PHONE",
            args = EnterPhoneFragment.createArgs(presenterInfo)
        )
    }

    protected open fun createEnterProfileOpenInfo(screenData: EnterProfileScreenData): OpenInfo {
        return OpenInfo(
            fragment = EnterProfileFragment(),
            tag = "ENTER_PROFILE",
            args = EnterProfileFragment.createArgs(screenData)
        )
    }

    protected open fun createExistingProfileOpenInfo(data: VkExistingProfileScreenData): OpenInfo {
        // Both branches share the EXISTING_PROFILE tag and the same arguments built from data;
        // only the fragment class differs. For example, askPassword = true opens
        // ExistingProfileNeedPasswordFragment.
        return data.run {
            if (askPassword) {
                OpenInfo(
                    fragment = ExistingProfileNeedPasswordFragment(),
                    tag = "EXISTING_PROFILE",
                    args = BaseExistingProfileFragment.createArgs(this)
                )
            } else {
                OpenInfo(
                    fragment = ExistingProfileNoPasswordFragment(),
                    tag = "EXISTING_PROFILE",
                    args = BaseExistingProfileFragment.createArgs(this)
                )
            }
        }
    }

    protected open fun createAccessValidateOpenInfo(satToken: String?): OpenInfo {
        // The VALIDATE tag is shared by all four verification screens, so the tag alone does not
        // identify which one is showing.
        return OpenInfo(
            fragment = SmsCheckAccessFragment(),
            tag = "VALIDATE",
            args = SmsCheckAccessFragment.createArgsForAccessValidation(satToken)
        )
    }

    protected open fun createEmailSignUpOpenInfo(verificationScreenData: VerificationScreenData): OpenInfo {
        // The sid is passed both inside verificationScreenData and as a separate argument.
        return OpenInfo(
            fragment = EmailCheckFragment(),
            tag = "VALIDATE",
            args = EmailCheckFragment.createArgs(verificationScreenData, verificationScreenData.sid)
        )
    }

    protected open fun createLibverifySignUpOpenInfo(data: LibverifyScreenData): OpenInfo {
        // Unlike the other factories, this one also hands the activity to createArgs.
        return OpenInfo(
            fragment = LibverifyCheckFragment(),
            tag = "VALIDATE",
            args = LibverifyCheckFragment.createArgs(activity, data)
        )
    }

    protected open fun createSmsSignUpValidateOpenInfo(verificationScreenData: VerificationScreenData): OpenInfo {
        // The code state is derived from validationResult once and passed to both argument
        // variants.
        val codeState = ValidatePhoneUtils.getCodeState(verificationScreenData.validationResult)
        return OpenInfo(
            fragment = SmsCheckFragment(),
            tag = "VALIDATE",
            args = if (verificationScreenData.autoLogin) {
                SmsCheckFragment.createArgsForPasswordLess(verificationScreenData, verificationScreenData.sid, codeState)
            } else {
                SmsCheckFragment.createArgsForSignUp(verificationScreenData, verificationScreenData.sid, codeState)
            }
        )
    }

    companion object
}

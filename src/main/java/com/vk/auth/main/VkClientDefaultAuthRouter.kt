/*
 * Turns the client auth flow's requests into concrete screens, building an OpenInfo for each that
 * the inherited open call shows. When a password is needed and VkClientAuthLib has an external
 * service auth method set, the phone-confirmation and existing-profile paths launch VK OAuth with
 * the sid instead. They then register a CloseOnOauthVkCallback that, once the result arrives,
 * unregisters itself and pops or finishes the last removable screen. The constructor flag can
 * switch off the enter-phone step, which then finishes the activity. Restore and support pages are
 * web screens whose URLs are built against VkClientAuthLib.vkUiHost.
 */
package com.vk.auth.main

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.vk.auth.DefaultAuthRouter.OpenInfo
import com.vk.auth.DefaultSignUpRouter
import com.vk.auth.avatarpicker.AuthAvatarPickerActivity
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.odnoklassniki.VkAccountMigrationUnavailableFragment
import com.vk.auth.ui.password.askpassword.VkAskPasswordBottomSheetFragment
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordEmailLoginData
import com.vk.auth.ui.password.askpassword.VkAskPasswordSATLoginData
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData
import com.vk.auth.ui.password.askpassword.VkcMigrationPasswordForLoginData
import com.vk.auth.ui.password.migrationpassword.VkcMigrationPasswordBottomSheetFragment
import com.vk.auth.unavailable.UnavailableAccountModal
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo

/**
 * isEnterPhoneScreenDisabled is fixed at construction and only read in openEnterPhoneInternal.
 */
open class VkClientDefaultAuthRouter(
    activity: VkClientAuthActivity,
    fragmentManager: FragmentManager,
    fragmentContainerId: Int,
    private val isEnterPhoneScreenDisabled: Boolean
) : DefaultSignUpRouter(activity, fragmentManager, fragmentContainerId), VkClientAuthRouter {

    /**
     * The landing screen is the enter-phone screen, so no separate landing OpenInfo is built.
     */
    override fun openLanding() = openEnterPhone()

    override fun cancelDialogs() {
        // Only the dialog of each DialogFragment is dismissed. Non-dialog fragments, and dialog
        // fragments whose dialog is null, are skipped, and no fragment is removed from the manager
        // here.
        fragmentManager.fragments.forEach { (it as? DialogFragment)?.dialog?.dismiss() }
    }

    override fun openAccountUnavailable(authProfileInfo: VkAuthProfileInfo, phone: String, restrictedSubject: String) {
        // The modal is built only from the phone and a delegate tagged with the support event
        // screen.
        val modalDelegate = VkAuthModalDialogDelegate(SchemeStatSak.EventScreen.HAVE_ACCOUNT_SUPPORT, true)
        UnavailableAccountModal(phone, modalDelegate).open(activity)
    }

    override fun openAccountMigrationUnavailable() {
        // The funnel event is logged before the screen opens, so it is sent even if the screen is
        // replaced by a subclass.
        RegistrationFunnel.vkcMigrationPhoneLinkedError()
        open(createAccountMigrationUnavailableInfo())
    }

    /**
     * Open so subclasses can swap the screen; the tag is "UNAVAILABLE_MIGRATION".
     */
    protected open fun createAccountMigrationUnavailableInfo(): OpenInfo {
        return OpenInfo(
            screen = VkAccountMigrationUnavailableFragment(),
            tag = "UNAVAILABLE_MIGRATION"
        )
    }

    override fun openAskPassword(askPasswordData: VkAskPasswordData) {
        // Only the first matching subtype logs a funnel event, and any other VkAskPasswordData
        // logs nothing. In every case the screen is still opened below.
        if (askPasswordData is VkExtendPartialTokenData) {
            RegistrationFunnel.onProceedToPartialExpandEnterPassword()
        } else if (askPasswordData is VkExtendSilentTokenData) {
            RegistrationFunnel.onProceedToPartialSilentExpandPassword()
        } else if (askPasswordData is VkAskPasswordEmailLoginData) {
            RegistrationFunnel.onProceedToRegistrationEmailPassword(trackingFields)
        } else if (askPasswordData is VkAskPasswordSATLoginData) {
            RegistrationFunnel.onProceedToRegistrationSatPassword(trackingFields)
        } else if (askPasswordData is VkcMigrationPasswordForLoginData) {
            RegistrationFunnel.vkcMigrationPasswordScreen()
        }
        open(createAskPasswordOpenInfo(askPasswordData))
    }

    protected open fun createAskPasswordOpenInfo(askPasswordData: VkAskPasswordData): OpenInfo {
        val fragment: VkAuthBottomSheetFragment
        val args: Bundle
        // Migration data gets its own bottom sheet, and every other data type gets the generic
        // ask-password sheet. Both use the tag "ASK_PASSWORD", and each builds its args from the
        // same data object.
        if (askPasswordData is VkcMigrationPasswordForLoginData) {
            fragment = VkcMigrationPasswordBottomSheetFragment()
            args = VkcMigrationPasswordBottomSheetFragment.createArgs(askPasswordData)
        } else {
            fragment = VkAskPasswordBottomSheetFragment()
            args = VkAskPasswordBottomSheetFragment.createArgs(askPasswordData)
        }
        return OpenInfo(fragment, "ASK_PASSWORD", args)
    }

    override fun createEnterPhoneSignUpOpenInfo(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        authMetaInfo: VkAuthMetaInfo?
    ): OpenInfo {
        // Takes the base OpenInfo unchanged except that makeAsRoot is set to true.
        return super.createEnterPhoneSignUpOpenInfo(sid, preFillCountry, preFillPhoneWithoutCode, authMetaInfo)
            .apply { makeAsRoot = true }
    }

    protected override fun openEnterPhoneInternal(
        sid: String?,
        preFillCountry: Country?,
        preFillPhoneWithoutCode: String?,
        authMetaInfo: VkAuthMetaInfo?
    ) {
        // Example: with the flag true and authMetaInfo null, or with no externalOauthService, the
        // activity finishes. With the flag true and an externalOauthService present, or with the
        // flag false, the base screen opens.
        if (isEnterPhoneScreenDisabled && authMetaInfo?.externalOauthService == null) {
            activity.finish()
        } else {
            super.openEnterPhoneInternal(sid, preFillCountry, preFillPhoneWithoutCode, authMetaInfo)
        }
    }

    override fun openOnPhoneConfirmation(
        askPassword: Boolean,
        sid: String
    ): Boolean {
        // Returning true tells the caller the confirmation was handled here. The OAuth login
        // starts before the callback is added, and the callback later closes the last screen using
        // this router.
        return if (askPassword && VkClientAuthLib.externalServiceAuthMethod != VkExternalServiceAuthMethod.NONE) {
            val args = VkOAuthService.createVkArgs(VkExternalAuthStartArgument.OpenWeb(sid))
            AuthLibBridge.oAuthManager.handleOAuthLogin(VkOAuthService.VK, activity, args)
            AuthLib.addAuthCallback(CloseOnOauthVkCallback(this))
            true
        } else {
            // Without askPassword, or when the method is NONE, the base router decides and its
            // result is returned.
            super.openOnPhoneConfirmation(askPassword, sid)
        }
    }

    protected override fun openExistingProfileInternal(data: VkExistingProfileScreenData) {
        val askPassword = data.askPassword
        val sid = data.sid

        // Same OAuth hand-off as openOnPhoneConfirmation, but it returns nothing. Without
        // askPassword or an external method, the base existing-profile screen opens.
        if (askPassword && VkClientAuthLib.externalServiceAuthMethod != VkExternalServiceAuthMethod.NONE) {
            val args = VkOAuthService.createVkArgs(VkExternalAuthStartArgument.OpenWeb(sid))

            AuthLibBridge.oAuthManager.handleOAuthLogin(VkOAuthService.VK, activity, args)
            AuthLib.addAuthCallback(CloseOnOauthVkCallback(this))
        } else {
            super.openExistingProfileInternal(data)
        }
    }

    override fun openAvatarPicker(fragment: Fragment, requestCode: Int, enableDelete: Boolean) {
        AuthAvatarPickerActivity.startForResult(fragment, requestCode, enableDelete)
    }

    override fun createRestoreOpenInfo(restoreReason: RestoreReason): OpenInfo {
        // The restore URL comes from the reason resolved against vkUiHost. The reason's login is
        // passed to the browser screen as well.
        val restoreUrl = restoreReason.getUri(VkClientAuthLib.vkUiHost).toString()
        return OpenInfo(
            screen = VkAuthBrowserFragment(),
            tag = "RESTORE",
            args = VkAuthBrowserFragment.createArgsForRestore(urlFrom = restoreUrl, login = restoreReason.login)
        )
    }

    override fun createSupportOpenInfo(supportReason: SupportReason): OpenInfo {
        val supportUrl = supportReason.getUri(VkClientAuthLib.vkUiHost).toString()
        return OpenInfo(
            screen = VkBrowserFragment(),
            tag = "SUPPORT",
            args = VkBrowserFragment.createArgs(url = supportUrl)
        )
    }

    /**
     * forceCloseOnAuth is always true for the passport screen. The token and credentials are
     * passed through as given, null included.
     */
    override fun createPassportOpenInfo(accessToken: String?, authCredentials: VkAuthCredentials?): OpenInfo {
        return OpenInfo(
            screen = VkAuthBrowserFragment(),
            tag = "PASSPORT",
            args = VkAuthBrowserFragment.createArgsForPassport(
                accessToken = accessToken,
                authCredentials = authCredentials,
                forceCloseOnAuth = true
            )
        )
    }

    override fun createBanScreenOpenInfo(banInfo: BanInfo): OpenInfo {
        return OpenInfo(
            screen = VkAuthBrowserFragment(),
            tag = "BANNED",
            args = VkAuthBrowserFragment.createArgsForBanedUser(banInfo)
        )
    }

    companion object
}

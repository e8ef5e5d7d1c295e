package com.vk.auth

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.vk.auth.init.exchange.ExchangeLoginFragment
import com.vk.auth.init.welcome.ChooseAuthMethodFragment
import com.vk.auth.main.RestoreReason
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.SupportReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.verification.base.CodeState
import com.vk.auth.verification.libverify.LibverifyCheckFragment
import com.vk.auth.verification.sms.SmsCheckFragment
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.utils.VKCLogger

/**
 * Shows the auth screens as fragments in one container of the auth activity, each on the back
 * stack under its tag. Screens are described by [OpenInfo]; subclasses change them through the
 * create*OpenInfo methods.
 */
open class DefaultAuthRouter(
    protected val activity: FragmentActivity,
    protected val fragmentManager: FragmentManager,
    @IdRes protected val fragmentContainerId: Int
) {

    /** A screen to show: the fragment, its back-stack tag and its arguments. */
    class OpenInfo(val fragment: Fragment, val tag: String, val args: Bundle? = null) {
        companion object {
            operator fun invoke(screen: Fragment, tag: String, args: Bundle?): OpenInfo = OpenInfo(screen, tag, args)
        }
    }

    /** The screen on top, if any. */
    protected val lastFragment: Fragment?
        get() = fragmentManager.findFragmentById(fragmentContainerId)

    /** Shows [info]'s screen (dialogs as dialogs); false when the state is already saved. */
    protected fun open(info: OpenInfo): Boolean {
        if (fragmentManager.isStateSaved) return false
        info.fragment.arguments = info.args
        val fragment = info.fragment
        if (fragment is DialogFragment) {
            fragment.show(fragmentManager, info.tag)
        } else {
            fragmentManager.beginTransaction()
                .replace(fragmentContainerId, fragment, info.tag)
                .addToBackStack(info.tag)
                .commit()
        }
        return true
    }

    /** A screen this build has no fragment for: nothing opens. */
    private fun notAvailable(screen: String) {
        VKCLogger.i("Auth screen $screen isn't available")
    }

    open fun openLanding() {
        open(OpenInfo(ChooseAuthMethodFragment(), "LANDING"))
    }

    open fun openEnterLogin(isFirstScreen: Boolean) = notAvailable("ENTER_LOGIN")

    open fun openEnterLoginPassword(isFirstScreen: Boolean) = notAvailable("ENTER_LOGIN_PASSWORD")

    open fun openExchangeLogin() {
        open(OpenInfo(ExchangeLoginFragment(), "EXCHANGE_LOGIN"))
    }

    open fun openEnterEmail(emailRequiredData: VkEmailRequiredData) = notAvailable("ENTER_EMAIL")

    open fun openLoginConfirmation(loginConfirmationCode: Int) = notAvailable("LOGIN_CONFIRMATION")

    open fun openBaseCheck(
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String,
        initialCodeState: CodeState,
        isLoginAvailable: Boolean,
        codeLength: Int
    ) {
        open(
            OpenInfo(
                SmsCheckFragment(),
                "VALIDATE",
                SmsCheckFragment.createArgsForAuth(phoneMask, authState, validationSid, initialCodeState, isLoginAvailable, codeLength)
            )
        )
    }

    open fun openLibVerifyCheck(libverifyScreenData: LibverifyScreenData) {
        open(OpenInfo(LibverifyCheckFragment(), "VALIDATE", LibverifyCheckFragment.createArgs(activity, libverifyScreenData)))
    }

    open fun openEnterPhone(authState: VkAuthState, sid: String) = notAvailable("ENTER_PHONE")

    open fun openUrlCheck(authState: VkAuthState, url: String) = notAvailable("URL_CHECK")

    open fun openServiceValidationEnterPhone(sid: String, oauth: Boolean) = notAvailable("SERVICE_VALIDATION_PHONE")

    open fun openServiceValidationSmsConfirm(phone: String?, phoneMash: String, sid: String, isAuth: Boolean, codeState: CodeState) =
        notAvailable("SERVICE_VALIDATION_SMS")

    open fun openBanScreen(data: BanInfo) {
        open(createBanScreenOpenInfo(data))
    }

    open fun openRestore(restoreReason: RestoreReason) {
        open(createRestoreOpenInfo(restoreReason))
    }

    open fun openPassport(access_token: String?, credentials: VkAuthCredentials?) {
        open(createPassportOpenInfo(access_token, credentials))
    }

    open fun openSupport(supportReason: SupportReason) {
        open(createSupportOpenInfo(supportReason))
    }

    protected open fun createBanScreenOpenInfo(banInfo: BanInfo): OpenInfo =
        OpenInfo(VkAuthBrowserFragment(), "BANNED", VkAuthBrowserFragment.createArgsForBanedUser(banInfo))

    protected open fun createRestoreOpenInfo(restoreReason: RestoreReason): OpenInfo =
        OpenInfo(VkAuthBrowserFragment(), "RESTORE", VkAuthBrowserFragment.createArgsForRestore(login = restoreReason.login))

    protected open fun createPassportOpenInfo(accessToken: String?, authCredentials: VkAuthCredentials?): OpenInfo =
        OpenInfo(
            VkAuthBrowserFragment(),
            "PASSPORT",
            VkAuthBrowserFragment.createArgsForPassport(accessToken, authCredentials, false)
        )

    protected open fun createSupportOpenInfo(supportReason: SupportReason): OpenInfo =
        OpenInfo(
            VkBrowserFragment(),
            "SUPPORT",
            VkBrowserFragment.createArgs(url = supportReason.getUri(VkClientAuthLib.vkUiHost).toString())
        )
}

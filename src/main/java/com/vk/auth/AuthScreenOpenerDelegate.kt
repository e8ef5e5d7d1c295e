/*
 * Chooses and opens the auth flow's screens for a DefaultAuthActivity by turning each
 * ScreenOpenerDelegate request into calls on the router, strategy and data holder from authConfig.
 * The first screen depends on the users store from AuthLibBridge. Its users load on an IO thread,
 * and the result, delivered on the main thread, picks between the landing and the exchange-login
 * screen. Several openers write the request's authMetaInfo, and sometimes other flags, into
 * authConfig.dataHolder before routing, so the value is set when the next screen opens.
 */
package com.vk.auth

import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkAuthActionsDelegate
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.utils.ValidatePhoneUtils
import com.vk.auth.validation.VkBanRouterInfo
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.core.extensions.subscribeSuccess
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.core.utils.VKCLogger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.jvm.JvmStatic

open class AuthScreenOpenerDelegate(protected val activity: DefaultAuthActivity, protected open val authConfig: AuthConfig) : ScreenOpenerDelegate {

    /**
     * Loads the store's user entries on Schedulers.io() and hands the callback to subscribeSuccess
     * on the Android main thread. The subscription is discarded, so the caller gets no handle to
     * cancel the load.
     */
    protected fun loadUsers(store: UsersStore, fromCache: Boolean = false, onLoadedCallback: (List<UsersStore.UserEntry>) -> Unit) {
        store
                .loadUsersAsync(activity, fromCache)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeSuccess {
                    onLoadedCallback(it)
                }
    }

    companion object {

        @JvmStatic
        protected val TAG = "[AuthScreenOpenerDelegate]"

        /**
         * Records the start-with-landing event in the funnel and in the optional stat sender, then
         * opens the login entry screen.
         */
        private fun openLanding(sender: AuthStatSender?, router: SignUpRouter) {
            VKCLogger.d("$TAG open landing")
            RegistrationFunnel.onStartWithLanding()
            sender?.onStartWithLanding()
            router.openEnterLogin(true)
        }

        /**
         * trackVisitorsCount is the number of loaded users and goes only to the funnel; the stat
         * sender's event takes no count.
         */
        private fun openExchangeUsers(sender: AuthStatSender?, router: SignUpRouter, trackVisitorsCount: Int) {
            VKCLogger.d("$TAG open exchange users")
            RegistrationFunnel.onStartWithProceedAs(trackVisitorsCount)
            sender?.onStartWithProceedAs()
            router.openExchangeLogin()
        }
    }

    /**
     * With no users store the landing opens at once; otherwise the choice waits for the
     * asynchronous load. For example, 3 loaded users open the exchange-login screen with a count
     * of 3, while an empty list falls back to the landing. In every branch, openEnterLoginPassword
     * then pushes the login-password screen after the first screen.
     */
    override fun openDefaultFirstScreen(openEnterLoginPassword: Boolean, useOldLoginFlow: Boolean) {
        val router = authConfig.router
        val usersStore = AuthLibBridge.usersStore
        val authStatSender = AuthLibBridge.authStatSender

        if (usersStore == null) {
            openLanding(sender = authStatSender, router = router)
            if (openEnterLoginPassword) {
                router.openEnterLoginPassword(true)
            }
        } else {
            // Passes fromCache = false, unlike sendOnStartWithProceedAsEvent, which passes true.
            loadUsers(usersStore, fromCache = false, onLoadedCallback = { users ->
                if (users.isEmpty()) {
                    openLanding(sender = authStatSender, router = router)
                } else {
                    openExchangeUsers(sender = authStatSender, router = router, trackVisitorsCount = users.size)
                }
                if (openEnterLoginPassword) {
                    router.openEnterLoginPassword(true)
                }
            })
        }
    }

    override fun openAccessValidate(satToken: String?) {
        VKCLogger.d("$TAG open validate access")
        authConfig.router.openAccessValidate(satToken = satToken)
    }

    override fun openBannedUserPage(banData: VkBanRouterInfo) {
        VKCLogger.d("$TAG open banned page")
        // The ban's meta info is stored in the shared data holder first, so it is already set when
        // the ban screen opens.
        authConfig.dataHolder.initialAuthMetaInfo = banData.authMetaInfo
        authConfig.router.openBanScreen(data = banData.banInfo)
    }

    override fun openValidationScreen(validationData: VkValidateRouterInfo) {
        VKCLogger.d("$TAG open validation, $validationData")
        val router = authConfig.router
        // For the SMS case no phone is passed, only the mask. The code state is derived from
        // validatePhoneResult by ValidatePhoneUtils.
        when (validationData) {
            is VkValidateRouterInfo.EnterPhone -> {
                router.openServiceValidationEnterPhone(
                        sid = validationData.sid,
                        oauth = validationData.isAuth
                )
            }
            is VkValidateRouterInfo.EnterSmsCode -> {
                router.openServiceValidationSmsConfirm(
                        phone = null,
                        phoneMash = validationData.phoneMask,
                        sid = validationData.sid,
                        isAuth = validationData.isAuth,
                        codeState = ValidatePhoneUtils.getCodeState(validationData.validatePhoneResult)
                )
            }
        }
    }

    override fun openDeactivatedUserPage(passportData: VkPassportRouterInfo) {
        VKCLogger.d("$TAG open passport")
        authConfig.dataHolder.initialAuthMetaInfo = passportData.authMetaInfo
        authConfig.router.openPassport(access_token = passportData.accessToken, credentials = passportData.credentials)
    }

    override fun openAdditionalSignUp(additionalSignUpData: VkAdditionalSignUpData) {
        VKCLogger.d("$TAG open additional sign up, ${additionalSignUpData.signUpFields}")
        authConfig.dataHolder.initialAuthMetaInfo = additionalSignUpData.authMetaInfo
        // Sign-up goes to the strategy rather than the router, with VkAuthActionsDelegate.DUMMY as
        // the actions delegate.
        authConfig.strategy.onNeedSignUpOnAuth(
                signUpFields = additionalSignUpData.signUpFields,
                sid = additionalSignUpData.sid,
                signUpIncompleteFieldsModel = additionalSignUpData.signUpIncompleteFieldsModel,
                authActionsDelegate = VkAuthActionsDelegate.DUMMY,
                isForceSignUp = additionalSignUpData.isForceSignUp
        )
    }

    override fun openEnterEmail(emailRequiredData: VkEmailRequiredData) {
        VKCLogger.d(
            "$TAG open email required, domains=${emailRequiredData.domains.joinToString()}, domain=${emailRequiredData.domain}, " +
                    "username=${emailRequiredData.username}, ads=${emailRequiredData.adsAcceptance}"
        )
        authConfig.dataHolder.initialAuthMetaInfo = emailRequiredData.authMetaInfo
        authConfig.router.openEnterEmail(emailRequiredData)
    }

    override fun openLoginConfirmation(loginConfirmationCode: Int) {
        VKCLogger.d("$TAG open login confirmation")
        authConfig.router.openLoginConfirmation(loginConfirmationCode = loginConfirmationCode)
    }

    override fun openValidateEmail(validateEmailData: VerificationScreenData.Email) {
        VKCLogger.d("$TAG open validate email")
        authConfig.router.openConfirmEmail(emailScreenData = validateEmailData)
    }

    override fun openValidatePhone(validatePhoneData: VkValidatePhoneRouterInfo) {
        VKCLogger.d(
            "$TAG open validate phone, libverify=${validatePhoneData.libverifyScreenData != null}, " +
                    "meta=${validatePhoneData.authMetaInfo}"
        )
        // Both the meta info and the forced password are written before either confirm screen
        // opens.
        authConfig.dataHolder.initialAuthMetaInfo = validatePhoneData.authMetaInfo
        authConfig.dataHolder.forcedPassword = validatePhoneData.forcedPassword
        val router = authConfig.router
        val libverifyScreenData = validatePhoneData.libverifyScreenData
        // Libverify data, when present, takes priority; only without it does the SMS confirm
        // screen open.
        if (libverifyScreenData != null) {
            router.openLibverifyConfirmNumber(libverifyScreenData = libverifyScreenData)
        } else {
            router.openSmsConfirmNumber(smsScreenData = validatePhoneData.verificationScreenData)
        }
    }

    override fun openExtendToken(extendTokenData: VkExtendTokenData) {
        VKCLogger.d("$TAG open extendToken, $extendTokenData")
        when (extendTokenData) {
            VkExtendTokenData.EnterByLoginPassword -> authConfig.router.openEnterLoginPassword(true)
            // forcePhoneValidation is set before the phone entry screen opens, so it is in place
            // when that screen starts.
            VkExtendTokenData.SignUp -> {
                authConfig.dataHolder.forcePhoneValidation = true
                authConfig.router.openEnterPhone()
            }
        }
    }

    /**
     * Only reports the proceed-as funnel event with the user count and opens no screen. It loads
     * with fromCache = true and does nothing when AuthLibBridge has no users store.
     */
    protected fun sendOnStartWithProceedAsEvent() {
        val usersStore = AuthLibBridge.usersStore
        usersStore?.let {
            loadUsers(it, true) { users ->
                RegistrationFunnel.onStartWithProceedAs(users.size)
            }
        }
    }

}

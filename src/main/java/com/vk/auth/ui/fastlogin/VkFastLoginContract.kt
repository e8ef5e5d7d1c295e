/*
 * Declares the contract between a fast-login screen's view, presenter and router. The View renders
 * saved users, phone or login input, errors, progress and external sign-in services, and exposes
 * the input fields' text changes as Rx streams. The Presenter receives lifecycle calls, user
 * actions and configuration setters. The Router opens follow-up flows: alternative auth, phone or
 * email confirmation, and password entry. The nested data classes and the enum carry the values
 * that travel between these three interfaces.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.ui.password.askpassword.VkAskPasswordEmailLoginData
import com.vk.auth.ui.tertiarybutton.TertiaryButtonConfig
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.rx.TextViewTextChangeEvent
import com.vk.stat.sak.scheme.SchemeStatSak
import io.reactivex.rxjava3.core.Observable

interface VkFastLoginContract {
    interface View {
        fun showUsers(users: List<VkSilentAuthUiInfo>, removePhotos: Boolean, hideAlternativeAuth: Boolean)
        fun showOnlyContinueButton(userInfo: VkFastLoginNoNeedDataUserInfo?)
        fun selectCountry(country: Country)
        fun showCountryChooser(countries: List<Country>)

        fun showIncorrectPhoneError()
        fun hideIncorrectPhoneError()
        fun showIncorrectLoginError()
        fun hideIncorrectLoginError()

        fun setContinueButtonEnabled(enabled: Boolean)
        fun applyTertiaryButtonState(config: TertiaryButtonConfig)
        fun scrollToPosition(position: Int)
        fun selectUser(index: Int)

        fun showPhoneKeyboard()
        fun hideKeyboard()
        /**
         * Routing order matters: shouldSkip is checked first, so an error with both shouldSkip and
         * isToast true shows nothing. Otherwise isToast chooses showErrorToast and false chooses
         * showErrorDialog, both given error.text. Implementers only need the two show methods
         * unless they override this default.
         */
        fun showError(error: VkAuthErrorsUtils.VkError) = if (
            error.shouldSkip
        ) Unit else if (error.isToast) showErrorToast(error.text) else showErrorDialog(error.text)
        fun showErrorToast(error: String)
        fun showErrorDialog(error: String)
        fun showLoginKeyboard()

        fun showNoUsersExistProgress(loadingUiInfo: LoadingUiInfo)
        fun showUsersExistProgress(loadingUiInfo: LoadingUiInfo)
        fun hideProgress()

        fun showExternalServices(services: List<VkOAuthService>)
        fun hideExternalServices()

        fun showSecondaryAuth(secondaryAuth: VkOAuthService)
        fun hideSecondaryAuth()

        fun showEnterPhone(uiInfo: InputUiInfo)
        fun showEnterLogin(uiInfo: InputUiInfo)

        fun showProvidedUser(phone: String, name: String?, phoneMask: String?)
        fun setPhoneWithoutCode(phoneWithoutCode: String)
        fun setAlternativeAuthButtonText(text: String)
        fun setChooseCountryEnable(isEnabled: Boolean)
        fun setLogin(login: String)

        fun showContinueButtonProgress(loading: Boolean)
        fun showConsentScreen(avatarUrl: String?)

        /**
         * Both streams emit TextViewTextChangeEvent values, so a subscriber gets each edit of the
         * login and phone fields without polling the view for their text.
         */
        fun loginChangeEvents(): Observable<TextViewTextChangeEvent>
        fun phoneChangeEvents(): Observable<TextViewTextChangeEvent>

        fun onResume()
        fun onPause()

        /**
         * May return null, since the return type is nullable.
         */
        fun getTrackedScreen(): SchemeStatSak.EventScreen?
    }

    interface Presenter {
        fun onAttach()
        fun onDetach()

        fun onPause()
        fun onResume()

        /**
         * Through this interface, a call with only forceLoadUsers gets showLoader = true.
         * Overriding implementations inherit these defaults and cannot declare their own, so
         * changing a default here changes it for every caller.
         */
        fun reload(forceLoadUsers: Boolean, showLoader: Boolean = true)
        fun reloadWithCacheClear(forceLoadUsers: Boolean, showLoader: Boolean = true)
        fun onCountrySelected(country: Country)
        fun onPhoneFocusChange(hasFocus: Boolean)

        fun onContinueClick()
        fun onTermsMoreClick()

        fun onUserClicked(index: Int)
        fun onUserChanged(index: Int)

        fun restoreUserState()

        fun onAlternativeAuthClick()
        /**
         * The default body returns Unit, so implementers that have no "another way" option can
         * leave it out.
         */
        fun onAnotherWayAuthClick() = Unit
        fun onOAuthServiceClick(service: VkOAuthService)
        fun onSecondaryAuthClick()
        fun onCancelAuth()
        fun onSelectCountryClick()
        fun onLegalInfoLinkClick(link: String)

        fun setNoNeedData(userInfo: VkFastLoginNoNeedDataUserInfo?)
        fun setHideHeader(hideHeader: Boolean)
        fun hideAlternativeAuth(hide: Boolean)
        fun removeVkcLogo(remove: Boolean)
        fun removeSingleEmptyPhoto(remove: Boolean)

        fun setCallback(callback: VkFastLoginView.FastLoginViewCallback)
        fun setStateChangeListener(listener: VkFastLoginStateChangeListener?)
        fun setEnterPhoneOnly()
        fun setSecondaryAuth(secondaryAuth: VkOAuthService?)
        fun setEmailAvailable(loginSource: String?)
        fun setDisableAutoLoad(disableAutoLoad: Boolean)
        fun setAuthMetaInfo(authMetaInfo: VkAuthMetaInfo?)
        fun setValidatePhoneSid(validatePhoneSid: String?)
        fun provideUsers(users: List<VkSilentAuthUiInfo>)
        /**
         * phoneMask defaults to null, so callers can pass only phone and name. The View's
         * showProvidedUser takes the same three values.
         */
        fun provideUser(phone: String, name: String?, phoneMask: String? = null)
        fun providePreFillNumber(country: Country, phoneWithoutCode: String)

        /**
         * Nullable like the View's method of the same name.
         */
        fun getTrackedScreen(): SchemeStatSak.EventScreen?
    }

    interface Router {
        fun openAlternativeSecondaryAuth(data: AlternativeAuthData)
        fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo)
        fun openAuthAfterEmailConfirmation(
            validationData: VerificationScreenData.Email
        )
        fun openEnterPassword(data: VkAskPasswordEmailLoginData)

        /**
         * Every property has a default, so AlternativeAuthData() is valid and means no secondary
         * service, an empty external service list, no prefilled country or phone, email
         * unavailable, and both flags false. As a data class it offers copy for changing single
         * fields.
         */
        data class AlternativeAuthData(
            val secondaryAuth: VkOAuthService? = null,
            val externalServices: List<VkOAuthService> = emptyList(),
            val preFillCountry: Country? = null,
            val preFillPhoneWithoutCode: String? = null,
            val validatePhoneSid: String? = null,
            val authMetaInfo: VkAuthMetaInfo? = null,
            val isEmailAvailable: Boolean = false,
            val loginSource: String? = null,
            val removeVkcLogo: Boolean = false,
            val isHeaderHide: Boolean = false
        )
    }

    /**
     * Passed to showNoUsersExistProgress and showUsersExistProgress. It pairs the toolbar style
     * with whether secondary auth is enabled while loading.
     */
    data class LoadingUiInfo(
        val toolbarMode: ToolbarMode,
        val secondaryAuthIsEnabled: Boolean
    )

    /**
     * Passed to showEnterPhone and showEnterLogin. It carries only the toolbar style for the input
     * screen.
     */
    data class InputUiInfo(
        val toolbarMode: ToolbarMode
    )

    /**
     * Only these two toolbar styles exist, so a when over ToolbarMode covers every case with these
     * two branches.
     */
    enum class ToolbarMode {
        VKC_LOGO, PHONE_TEXT
    }
}

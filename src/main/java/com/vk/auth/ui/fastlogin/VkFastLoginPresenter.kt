package com.vk.auth.ui.fastlogin

import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.utils.VkAuthPhone
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Drives the fast-login screen. No silent users can be found without the sign-in server, so the
 * screen starts on phone entry; an empty phone is refused before anything is sent.
 */
class VkFastLoginPresenter(val view: VkFastLoginContract.View) : VkFastLoginContract.Presenter {

    var state: VkFastLoginState = VkFastLoginState.EnterLogin(null)
        private set(value) {
            field = value
            stateListener?.onStateChanged(value)
        }

    private var callback: VkFastLoginView.FastLoginViewCallback? = null
    private var stateListener: VkFastLoginStateChangeListener? = null
    private var country: Country = DEFAULT_COUNTRY
    private var authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    private var secondaryAuth: VkOAuthService? = null
    private var hideAlternativeAuth = false
    private val disposables = CompositeDisposable()

    override fun onAttach() {
        disposables.add(view.phoneChangeEvents().subscribe { onPhoneSelected(it.text().toString()) })
        disposables.add(view.loginChangeEvents().subscribe { view.hideIncorrectLoginError() })
        reload(false)
    }

    override fun onDetach() = disposables.clear()
    override fun onPause() = view.onPause()
    override fun onResume() = view.onResume()

    override fun reload(forceLoadUsers: Boolean, showLoader: Boolean) {
        val current = state
        if (current is VkFastLoginState.LoadedUsers && current.users.isNotEmpty()) {
            view.showUsers(current.users, false, hideAlternativeAuth)
            return
        }
        val phone = (current as? VkFastLoginState.EnterLogin)?.phone
        state = VkFastLoginState.EnterLogin(phone)
        view.hideProgress()
        view.selectCountry(phone?.country ?: country)
        view.showEnterPhone(VkFastLoginContract.InputUiInfo(VkFastLoginContract.ToolbarMode.VKC_LOGO))
        view.setContinueButtonEnabled(true)
    }

    override fun reloadWithCacheClear(forceLoadUsers: Boolean, showLoader: Boolean) = reload(forceLoadUsers, showLoader)

    override fun onCountrySelected(country: Country) {
        this.country = country
        val phone = (state as? VkFastLoginState.EnterLogin)?.phone
        state = VkFastLoginState.EnterLogin(VkAuthPhone(country, phone?.phoneWithoutCode.orEmpty()))
        view.selectCountry(country)
    }

    override fun onPhoneFocusChange(hasFocus: Boolean) {
        if (hasFocus) view.hideIncorrectPhoneError()
    }

    fun onPhoneSelected(phone: String) {
        state = VkFastLoginState.EnterLogin(VkAuthPhone(country, phone))
        view.hideIncorrectPhoneError()
    }

    override fun onContinueClick() {
        when (val current = state) {
            is VkFastLoginState.LoadedUsers -> onUserClicked(current.selectedIndex)
            is VkFastLoginState.EnterLogin -> {
                val phone = current.phone
                if (phone == null || phone.phoneWithoutCode.isBlank()) {
                    view.showIncorrectPhoneError()
                    return
                }
                view.hideKeyboard()
                // Validating the phone needs the sign-in server, which is not available here.
                view.showErrorDialog(SERVER_UNAVAILABLE)
            }
            else -> Unit
        }
    }

    override fun onTermsMoreClick() = Unit

    override fun onUserClicked(index: Int) {
        val current = state as? VkFastLoginState.LoadedUsers ?: return
        // Signing a found user in needs the sign-in server, which is not available here.
        if (current.users.getOrNull(index) != null) view.showErrorDialog(SERVER_UNAVAILABLE)
    }

    override fun onUserChanged(index: Int) {
        val current = state as? VkFastLoginState.LoadedUsers ?: return
        state = current.copy(selectedIndex = index)
        view.selectUser(index)
    }

    override fun restoreUserState() = reload(false, false)
    override fun onAlternativeAuthClick() = onAnotherWayAuthClick()

    override fun onAnotherWayAuthClick() {
        callback?.onAnotherWayToLogin()
    }

    override fun onOAuthServiceClick(service: VkOAuthService) = view.showErrorDialog(SERVER_UNAVAILABLE)
    override fun onSecondaryAuthClick() = view.showErrorDialog(SERVER_UNAVAILABLE)
    override fun onCancelAuth() = reload(false)
    override fun onSelectCountryClick() = view.showCountryChooser(listOf(country))
    override fun onLegalInfoLinkClick(link: String) = Unit

    override fun setNoNeedData(userInfo: VkFastLoginNoNeedDataUserInfo?) {
        // No data is asked either way; the user, when given, is shown above the button.
        view.showOnlyContinueButton(userInfo)
    }

    override fun setHideHeader(hideHeader: Boolean) = Unit

    override fun hideAlternativeAuth(hide: Boolean) {
        hideAlternativeAuth = hide
    }

    override fun removeVkcLogo(remove: Boolean) = Unit
    override fun removeSingleEmptyPhoto(remove: Boolean) = Unit

    override fun setCallback(callback: VkFastLoginView.FastLoginViewCallback) {
        this.callback = callback
    }

    override fun setStateChangeListener(listener: VkFastLoginStateChangeListener?) {
        stateListener = listener
    }

    override fun setEnterPhoneOnly() {
        state = VkFastLoginState.EnterLogin((state as? VkFastLoginState.EnterLogin)?.phone)
    }

    override fun setSecondaryAuth(secondaryAuth: VkOAuthService?) {
        this.secondaryAuth = secondaryAuth
        if (secondaryAuth != null) view.showSecondaryAuth(secondaryAuth) else view.hideSecondaryAuth()
    }

    override fun setEmailAvailable(loginSource: String?) = Unit
    override fun setDisableAutoLoad(disableAutoLoad: Boolean) = Unit

    override fun setAuthMetaInfo(authMetaInfo: VkAuthMetaInfo?) {
        this.authMetaInfo = authMetaInfo ?: VkAuthMetaInfo.EMPTY
    }

    override fun setValidatePhoneSid(validatePhoneSid: String?) = Unit

    override fun provideUsers(users: List<VkSilentAuthUiInfo>) {
        state = VkFastLoginState.LoadedUsers(users, 0)
        view.showUsers(users, false, hideAlternativeAuth)
    }

    override fun provideUser(phone: String, name: String?, phoneMask: String?) {
        onPhoneSelected(phone)
        view.showProvidedUser(phone, name, phoneMask)
    }

    override fun providePreFillNumber(country: Country, phoneWithoutCode: String) {
        onCountrySelected(country)
        onPhoneSelected(phoneWithoutCode)
        view.setPhoneWithoutCode(phoneWithoutCode)
    }

    fun useCredentials(credentials: VkAuthCredentials) = providePreFillNumber(country, credentials.username)

    fun askUserForCredentials(credentials: VkAuthCredentials) = useCredentials(credentials)

    override fun getTrackedScreen(): SchemeStatSak.EventScreen? = view.getTrackedScreen()

    private companion object {
        const val SERVER_UNAVAILABLE = "Sign-in server unavailable"
        val DEFAULT_COUNTRY = Country(1, "7", "RU", "Russia")
    }
}

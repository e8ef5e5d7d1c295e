package com.vk.auth.main

import com.vk.auth.verification.base.CodeState

/**
 * Receives the product statistics of the auth screens (opened, clicked, succeeded, failed). The
 * host app supplies it; every method has an empty default.
 */
interface AuthStatSender {

    enum class Screen { UNKNOWN, CHOOSE_METHOD, EXCHANGE_LOGIN, EXISTING_PROFILE, LOGIN_PASSWORD, NAME, PASSWORD, URL_CHECK }

    enum class Status { DEFAULT, LOGIN, EXCHANGE_LOGIN }

    enum class Element { AVATAR_BUTTON, FORGOT_PASSWORD_BUTTON, LOGIN_BUTTON, SIGN_UP_BUTTON }

    fun onStartWithLanding() {}
    fun onStartWithProceedAs() {}
    fun onClick(screen: Screen, status: Status, element: Element) {}
    fun onScreenSuccess(screen: Screen) {}
    fun onScreenFail(screen: Screen, throwable: Throwable) {}
    fun onOpenCreatePasswordScreen(sid: String, hasAvatar: Boolean) {}
    fun onNotMyAccountClick(sid: String) {}
    fun onGenderPredictionSuccess(screen: Screen) {}
    fun onGenderPredictionFail(screen: Screen, throwable: Throwable) {}
    fun onValidatePhoneSuccess() {}
    fun onValidatePhoneError(throwable: Throwable) {}
    fun onCodeStateChanged(screen: Screen, codeState: CodeState) {}
}

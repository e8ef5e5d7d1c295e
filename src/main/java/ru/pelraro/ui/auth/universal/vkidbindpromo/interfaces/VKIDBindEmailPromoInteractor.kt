/*
 * Defines the email-binding promo's logic: a nullable state flow carries the bind outcome, either
 * success or a typed error, each marked with whether the promo was personalized.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces

import kotlinx.coroutines.flow.MutableStateFlow

interface VKIDBindEmailPromoInteractor {
    fun getPromoState(): MutableStateFlow<PromoState?>

    suspend fun bindEmail()

    fun onScreenShown()

    fun onScreenHidden()

    enum class BindEmailErrorType {
        TOO_LONG_SERVER_RESPONSE,
        FAIL,
        FAIL_GET_DATA,
        TOO_MANY_EMAILS_ON_VKID,
        VK_SESSION_EXPIRED,
    }

    sealed class PromoState {
        class ErrorBindState(val errorType: BindEmailErrorType, val isPersonalized: Boolean): PromoState()

        class SuccessBindState(val isPersonalized: Boolean): PromoState()
    }
}

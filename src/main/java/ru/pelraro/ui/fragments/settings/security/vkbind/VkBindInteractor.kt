/*
 * VK bind contract: an observable state flow, a condition check, binding start and reset, with
 * failures carrying an ErrorType.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind

import kotlinx.coroutines.flow.MutableStateFlow

interface VkBindInteractor {
    val state: MutableStateFlow<State>

    suspend fun checkConditions()

    fun startBinding()

    fun resetState()

    /**
     * States are plain classes without equals, so each new instance differs from the last, and
     * assigning one to the StateFlow always emits.
     */
    sealed class State {
        class Start : State()
        class Default : State()
        class BindSuccess : State()
        class BindFail(val errorType: ErrorType) : State()
        class Personal(val avatarUrl: String) : State()
    }

    enum class ErrorType {
        TOO_LONG_SERVER_RESPONSE, FAIL, TOO_MANY_EMAILS_ON_VKID,
    }
}

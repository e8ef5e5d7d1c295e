/*
 * Turns a phone validation response into a chain of code-entry states. The chain runs from the
 * state for the current validation type, through a not-received step, to the state for the resend
 * type. Missing or unrecognised types use the caller's state, which defaults to waiting for an SMS
 * from the current time. A null response returns that default alone, with nothing linked after it.
 */
package com.vk.auth.utils

import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

object ValidatePhoneUtils {

    fun getCodeState(
        response: VkAuthValidatePhoneResult?,
        fallback: CodeState = CodeState.SmsWait(System.currentTimeMillis())
    ): CodeState {
        if (response == null) {
            return fallback
        }

        val state = stateForValidation(
            validationType = response.validationType,
            state = fallback,
            response = response
        )
        // The not-received step sits between the two waits, linking the chain as first state, then
        // NotReceive, then the resend state.
        val notReceive = CodeState.NotReceive(0, 0L)
        notReceive.next = stateForValidation(
            validationType = response.validationResendType,
            state = fallback,
            response = response
        )
        state.next = notReceive
        return state
    }

    private fun stateForValidation(
        validationType: VkAuthValidatePhoneResult.ValidationType?,
        state: CodeState,
        response: VkAuthValidatePhoneResult
    ): CodeState {
        val currentTime = System.currentTimeMillis()
        // Each call reads the clock itself, so the first and resend states both start their timers
        // at nearly the same moment, when the response is handled.
        val delayMillis = response.getDelayMillis()

        // A null or unlisted type returns the given state object itself, so the first and resend
        // states may then be the same instance.
        return when (validationType) {
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_SMS -> {
                CodeState.SmsWait(
                    startTime = currentTime,
                    duration = delayMillis,
                    codeLength = response.codeLength
                )
            }
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_IVR -> {
                CodeState.VoiceCallWait(
                    startTime = currentTime,
                    duration = delayMillis
                )
            }
            VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_CALL_RESET -> {
                CodeState.CallResetWait(
                    startTime = currentTime,
                    duration = delayMillis,
                    callPhoneCodeLength = response.codeLength
                )
            }
            else -> state
        }
    }
}

/*
 * Holds process-wide state for binding a social login: the current bind token and type, plus a
 * signup-prepare response cached for that bind. The fields are volatile, so each read sees the
 * latest write from any thread. Callers set the bind state before storing the response, and reset
 * clears both.
 */
package ru.pelraro.auth.bind

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.registration.request.SignupPrepareRequest

object SocialLoginInfoHolder {

    @Volatile
    private var currentBindState: BindState? = null

    @Volatile
    private var signupResponse: SignupPrepareRequest.Response? = null

    @JvmStatic
    fun reset() {
        currentBindState = null
        signupResponse = null
    }

    @JvmStatic
    fun hasBindState(): Boolean {
        return currentBindState != null
    }

    // A different bind state invalidates the cached signup response
    @JvmStatic
    fun setBindState(state: BindState) {
        // BindState is a data class, so a state with the same token and type counts as unchanged
        // and keeps the cached response.
        if (state != currentBindState) {
            signupResponse = null
        }
        currentBindState = state
    }

    @JvmStatic
    fun getBindToken(): String? {
        return currentBindState?.bindToken
    }

    @JvmStatic
    fun getBindType(): CredentialsExchanger.SocialBindType? {
        return currentBindState?.type
    }

    @JvmStatic
    fun getSignupResponse(): SignupPrepareRequest.Response? {
        return signupResponse
    }

    @JvmStatic
    fun setSignupResponse(response: SignupPrepareRequest.Response?) {
        signupResponse = response
    }

    data class BindState(val bindToken: String, val type: CredentialsExchanger.SocialBindType)
}

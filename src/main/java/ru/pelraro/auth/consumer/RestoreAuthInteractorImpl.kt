/*
 * Runs one restore-auth attempt at a time through RestoreAuthManager and publishes progress in a
 * state flow that starts at SUCCESS. start moves the state to IN_PROGRESS and keeps the callback
 * handle; the internal callback later sets SUCCESS or CANCELED and releases the handle, allowing
 * the next start.
 */
package ru.pelraro.auth.consumer

import android.app.Activity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class RestoreAuthInteractorImpl @Inject constructor(
    private val restoreAuthManager: RestoreAuthManager
) : RestoreAuthInteractor {

    private val _state = MutableStateFlow(RestoreAuthState.SUCCESS)
    override val state: MutableStateFlow<RestoreAuthState>
        get() = _state

    private var callback: AuthCallback? = null

    private var internalCallback: InternalAuthCallback? = null

    private fun applyState(restoreAuthState: RestoreAuthState) {
        _state.value = restoreAuthState
        callback = null
    }

    override fun start(activity: Activity, authInfo: AuthInfo) {
        // A non-null callback means an attempt is still pending, so a second start is ignored.
        if (callback != null) return
        val internal = InternalAuthCallback()
        // Held strongly here because AuthCallback keeps its target only through a weak reference.
        internalCallback = internal
        val authCallback = AuthCallback(internal)
        restoreAuthManager.startAuth(activity, authInfo, authCallback)
        callback = authCallback
        _state.value = RestoreAuthState.IN_PROGRESS
    }

    override fun detach() {
        callback?.clear()
    }

    internal inner class InternalAuthCallback : AuthCallback.InternalCallback {
        override fun onSuccess() {
            applyState(RestoreAuthState.SUCCESS)
        }

        override fun onCanceled() {
            applyState(RestoreAuthState.CANCELED)
        }

    }
}

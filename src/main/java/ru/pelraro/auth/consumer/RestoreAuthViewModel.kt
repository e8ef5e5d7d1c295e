/*
 * A Hilt-provided view model that starts restore authorization through the interactor, from an
 * activity or from a fragment's host activity, and detaches the interactor when it is cleared.
 */
package ru.pelraro.auth.consumer

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
internal class RestoreAuthViewModel @Inject constructor(private val interactor: RestoreAuthInteractor) : ViewModel() {
    private val state: Flow<RestoreAuthState> = interactor.state

    fun startAuthorization(activity: Activity, authInfo: AuthInfo) {
        interactor.start(activity, authInfo)
    }

    fun startAuthorizationFromFragment(fragment: Fragment, authInfo: AuthInfo) {
        // requireActivity throws if the fragment is not attached to an activity.
        startAuthorization(fragment.requireActivity(), authInfo)
    }

    override fun onCleared() {
        interactor.detach()
    }
}

/*
 * Contract for restoring authorization from an activity and observing its progress as a flow of
 * states.
 */
package ru.pelraro.auth.consumer

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface RestoreAuthInteractor {

    val state: Flow<RestoreAuthState>

    fun start(activity: Activity, authInfo: AuthInfo)

    fun detach()
}

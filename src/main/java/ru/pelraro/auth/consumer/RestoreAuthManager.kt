/*
 * Launches authorization for authInfo from activity, using authCallback as the result handle.
 */
package ru.pelraro.auth.consumer

import android.app.Activity

interface RestoreAuthManager {

    fun startAuth(activity: Activity, authInfo: AuthInfo, authCallback: AuthCallback)

}

/*
 * Callbacks for a verification flow: progress toggling, success with phone, session id and token,
 * SMS notifications delivered on a worker thread, and distinct error cases.
 */
package com.vk.auth.main

import androidx.annotation.WorkerThread

interface LibverifyListener {

    fun onProgress(show: Boolean)

    fun onCompleted(phone: String, sessionId: String, token: String)

    @WorkerThread
    fun onNotification(sms: String)

    fun onIncorrectPhone()
    fun onUnsupportedPhone()
    fun onIncorrectSmsCode()
    fun onRateLimitError()
    fun onNetworkError()
    fun onCommonError(errorDescription: String)
    fun onCallResetInfoUpdated(digitsCount: Int?, callerPhoneMask: String?)
}

package com.vk.auth.verification.libverify

import android.content.Context
import com.vk.auth.main.LibverifyListener

/**
 * Phone verification by the verification service for [service]. The service can't be reached from
 * this build: a started verification ends with a network error, and codes are never accepted.
 * The verification state is kept in the preferences file [preferencesName].
 */
class VerificationControllerImpl(
    context: Context,
    private val service: String,
    private val preferencesName: String
) {
    private val prefs = context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    var listener: LibverifyListener? = null

    val codeLength: Int = 0

    fun start(phoneWithCode: String, externalId: String?) {
        prefs.edit().putString(KEY_PHONE, phoneWithCode).apply()
        listener?.onProgress(false)
        listener?.onNetworkError()
    }

    fun isValidSmsCode(code: String): Boolean = false

    fun enterSmsCode(code: String) {
        listener?.onIncorrectSmsCode()
    }

    fun resendSms() {
        listener?.onNetworkError()
    }

    fun cancel() {
        prefs.edit().remove(KEY_PHONE).apply()
    }

    fun setDisableSimDataSend(disable: Boolean) {
        prefs.edit().putBoolean(KEY_NO_SIM_DATA, disable).apply()
    }

    companion object {
        private const val KEY_PHONE = "phone"
        private const val KEY_NO_SIM_DATA = "disable_sim_data"

        fun clearPrefs(context: Context, preferencesName: String) {
            context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}

/*
 * Declares the operations a phone-verification flow calls: start with a phone number and optional
 * external id, enter, validate or resend a code, request an IVR call, then confirm or cancel, plus
 * login/logout hooks and a listener setter.
 */
package com.vk.auth.main

import android.content.Context

interface LibverifyController {

    companion object {
        // No-op implementation used when no real controller is available
        val DUMMY = object : LibverifyController {
            override fun onStart(phoneWithCode: String, externalId: String?) { }
            // A code length of zero, together with isValidSmsCode returning false, means the dummy
            // accepts no code at all.
            override val codeLength = 0
            override fun isValidSmsCode(code: String) = false
            override fun onLogin() { }
            override fun onLogout() { }
            override fun onEnterSmsCode(code: String) { }
            override fun onResendSms() { }
            override fun onRequestIvrCall() { }
            override fun onCancel() { }
            override fun onConfirmed() { }
            override fun setListener(listener: LibverifyListener?) { }
            override fun setDisableSimDataSend(context: Context, disable: Boolean) { }
        }
    }

    val codeLength: Int
    fun onStart(phoneWithCode: String, externalId: String?)
    fun isValidSmsCode(code: String): Boolean
    fun onEnterSmsCode(code: String)
    fun onResendSms()
    fun onRequestIvrCall()
    fun onCancel()
    fun onConfirmed()
    fun onLogin()
    fun onLogout()
    fun setListener(listener: LibverifyListener?)
    fun setDisableSimDataSend(context: Context, disable: Boolean)
}

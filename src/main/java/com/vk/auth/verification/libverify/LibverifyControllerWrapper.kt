package com.vk.auth.verification.libverify

import android.content.Context
import com.vk.auth.main.LibverifyController
import com.vk.auth.main.LibverifyListener

/** The sign-in library's verification controller over [controller]. */
class LibverifyControllerWrapper(private val controller: VerificationControllerImpl) : LibverifyController {
    override val codeLength: Int get() = controller.codeLength
    override fun onStart(phoneWithCode: String, externalId: String?) = controller.start(phoneWithCode, externalId)
    override fun isValidSmsCode(code: String): Boolean = controller.isValidSmsCode(code)
    override fun onEnterSmsCode(code: String) = controller.enterSmsCode(code)
    override fun onResendSms() = controller.resendSms()
    override fun onRequestIvrCall() = controller.resendSms()
    override fun onCancel() = controller.cancel()
    override fun onConfirmed() = controller.cancel()
    override fun onLogin() = Unit
    override fun onLogout() = controller.cancel()
    override fun setListener(listener: LibverifyListener?) {
        controller.listener = listener
    }
    override fun setDisableSimDataSend(context: Context, disable: Boolean) = controller.setDisableSimDataSend(disable)
}

package com.vk.auth.verification.libverify

import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.main.LibverifyController
import com.vk.auth.main.LibverifyListener
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CodeState

/**
 * Checks the phone of [screenData] through the verification controller: starts the verification
 * when the screen attaches, passes entered codes and resends on, and shows its errors.
 */
class LibverifyPresenter(
    private val initialCodeState: CodeState?,
    savedState: Bundle?,
    private val screenData: LibverifyScreenData
) : LibverifyCheckContract.LibverifyPresenter {

    private var view: LibverifyCheckContract.LibverifyView? = null
    private var started = savedState?.getBoolean(KEY_STARTED) ?: false

    private val controller: LibverifyController =
        VkClientAuthLib.libverifyController ?: LibverifyController.DUMMY

    private val listener = object : LibverifyListener {
        override fun onProgress(show: Boolean) { view?.showProgress(show) }
        override fun onCompleted(phone: String, sessionId: String, token: String) { view?.showProgress(false) }
        override fun onNotification(sms: String) = Unit
        override fun onIncorrectPhone() = error()
        override fun onUnsupportedPhone() = error()
        override fun onIncorrectSmsCode() = error()
        override fun onRateLimitError() = error()
        override fun onNetworkError() = error()
        override fun onCommonError(errorDescription: String) = error(errorDescription)
        override fun onCallResetInfoUpdated(digitsCount: Int?, callerPhoneMask: String?) = Unit
    }

    private fun error(detail: String = "") {
        view?.showProgress(false)
        view?.showErrorMessage(VkClientAuthLib.appContext.getString(R.string.vk_auth_error, detail))
    }

    override fun attachView(view: LibverifyCheckContract.LibverifyView) {
        this.view = view
        initialCodeState?.let(view::showCodeState)
        controller.setListener(listener)
        if (!started) {
            started = true
            controller.onStart(screenData.phone, screenData.sid)
        }
    }

    override fun detachView() {
        view = null
    }

    override fun onDestroy() {
        controller.setListener(null)
        controller.onCancel()
    }

    override fun onSaveState(outState: Bundle) {
        outState.putBoolean(KEY_STARTED, started)
    }

    override fun useCode(code: String) {
        if (controller.isValidSmsCode(code)) controller.onEnterSmsCode(code) else error()
    }

    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        if (isConfirmAnotherWay) controller.onRequestIvrCall() else controller.onResendSms()
    }

    private companion object {
        const val KEY_STARTED = "libverify_started"
    }
}

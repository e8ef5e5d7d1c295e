package com.vk.auth.verification.base

import android.os.Bundle
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.screendata.EnterProfileScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse

/**
 * The base of the code-check presenters: the state of the code ([codeState], kept across a
 * recreation), shown on the view when it attaches and when it changes, and what follows a
 * confirmed code in a sign-up.
 */
abstract class BaseCheckPresenter<V : CheckContract.CheckView>(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    protected val info: CheckPresenterInfo
) : BaseAuthPresenter<V>(), CheckContract.CheckPresenter<V> {

    protected var codeState: CodeState =
        savedState?.getSerializable(KEY_CODE_STATE) as? CodeState
            ?: initialCodeState
            ?: CodeState.SmsWait(System.currentTimeMillis())

    override val authScreen: AuthStatSender.Screen
        get() = super<CheckContract.CheckPresenter>.authScreen

    override fun attachView(view: V) {
        super.attachView(view)
        updateViewByState()
    }

    override fun onSaveState(outState: Bundle) {
        outState.putSerializable(KEY_CODE_STATE, codeState)
    }

    /** The screens send the code themselves. */
    override fun useCode(code: String) = Unit

    /** Asked by another way, the code comes by the state that follows the current one. */
    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        if (isConfirmAnotherWay) {
            codeState = codeState.next()
            trackCodeState()
            updateViewByState()
        }
    }

    protected fun trackCodeState() {
        statSender.onCodeStateChanged(authScreen, codeState)
    }

    protected fun updateViewByState() {
        view?.showCodeState(codeState)
    }

    /** The code is right: a sign-up goes on in the confirmed session to the user's profile. */
    protected open fun onConfirmSuccess(vkAuthConfirmResponse: VkAuthConfirmResponse) {
        statSender.onScreenSuccess(authScreen)
        if (info is CheckPresenterInfo.SignUp) {
            signUpData.signUpSid = vkAuthConfirmResponse.sid
            signUpRouter.openEnterProfile(EnterProfileScreenData(isAdditionalSignUp = false))
        }
    }

    /** The code of session [sid] was refused or not checked: the view shows why. */
    protected fun onConfirmError(sid: String, e: Throwable) {
        statSender.onScreenFail(authScreen, e)
        view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, e))
    }

    private companion object {
        const val KEY_CODE_STATE = "check_code_state"
    }
}

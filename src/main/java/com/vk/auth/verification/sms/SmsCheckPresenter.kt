package com.vk.auth.verification.sms

import android.content.Intent
import android.os.Bundle
import com.vk.auth.main.AuthLib
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi

/**
 * The code that came by SMS (or call) to the phone of session [sid]: a sign-in's second step
 * ([CheckPresenterInfo.Auth]), a sign-up's or a password-less sign-in's phone
 * ([CheckPresenterInfo.SignUp], [CheckPresenterInfo.PasswordLessAuth]), or the signed-in user's phone
 * ([CheckPresenterInfo.Validation]). [startActivityForResult] starts screens for the fragment.
 */
class SmsCheckPresenter(
    initialCodeState: CodeState?,
    savedState: Bundle?,
    private var sid: String,
    info: CheckPresenterInfo,
    private val startActivityForResult: (Intent, Int) -> Unit
) : BaseCheckPresenter<SmsCheckContract.SmsCheckView>(initialCodeState, savedState, info),
    SmsCheckContract.SmsCheckPresenter {

    override val authScreen: AuthStatSender.Screen
        get() = super<SmsCheckContract.SmsCheckPresenter>.authScreen

    private val phone: String?
        get() = when (val info = info) {
            is CheckPresenterInfo.SignUp -> info.verificationData.login
            is CheckPresenterInfo.PasswordLessAuth -> info.verificationData.login
            is CheckPresenterInfo.Validation -> info.phone
            is CheckPresenterInfo.Auth -> null
        }

    override fun useCode(code: String) {
        super.useCode(code)
        val info = info
        if (info is CheckPresenterInfo.Auth) {
            doAuth(info.authState.withCode(code))
            return
        }
        superappApi.auth.validatePhoneConfirm(sid, phone, code)
            .withProgress()
            .subscribe({ response -> onConfirmSuccess(response) }, { e -> onConfirmError(sid, e) })
            .disposeOnDestroy()
    }

    override fun onConfirmSuccess(vkAuthConfirmResponse: VkAuthConfirmResponse) {
        when (info) {
            is CheckPresenterInfo.PasswordLessAuth -> doAuth(VkAuthState.forPhoneActivationSid(vkAuthConfirmResponse.sid, null))
            is CheckPresenterInfo.Validation -> {
                statSender.onValidatePhoneSuccess()
                AuthLib.forEachCallback { it.onPhoneValidationCompleted(VkPhoneValidationCompleteResult.Public(phone)) }
            }
            else -> super.onConfirmSuccess(vkAuthConfirmResponse)
        }
    }

    /** The code is sent again, by voice when the user asks for another way. */
    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        super.onResendClick(isConfirmAnotherWay)
        val voice = codeState is CodeState.VoiceCallWait
        signUpModel.validatePhone(sid, phone, voice, libverifySupport = false)
            .withProgress()
            .subscribe({ result ->
                sid = result.sid
                codeState = if (voice) CodeState.VoiceCallWait(System.currentTimeMillis(), result.delaySec * 1000L)
                else CodeState.SmsWait(System.currentTimeMillis(), result.delaySec * 1000L, result.codeLength)
                trackCodeState()
                updateViewByState()
            }, { e ->
                view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, e))
            })
            .disposeOnDestroy()
    }
}

package com.vk.auth.verification.base

import android.os.Parcelable
import com.vk.auth.screendata.VerificationScreenData
import com.vk.superapp.api.states.VkAuthState
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** Which flow a code-check screen serves, and what that flow needs once the code is right. */
sealed class CheckPresenterInfo : Parcelable {

    @Parcelize
    class Auth(val authState: @RawValue VkAuthState, val codeLength: Int) : CheckPresenterInfo()

    @Parcelize
    class SignUp(val verificationData: VerificationScreenData) : CheckPresenterInfo()

    @Parcelize
    class PasswordLessAuth(val verificationData: VerificationScreenData) : CheckPresenterInfo()

    @Parcelize
    class Validation(
        val phone: String? = null,
        val isAuth: Boolean = false,
        val sid: String = "",
        val runStartTimer: Boolean = true,
        val satToken: String? = null
    ) : CheckPresenterInfo()
}

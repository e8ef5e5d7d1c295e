package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.superapp.api.states.VkAuthState
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** What a check by the verification library needs: the phone, the check's [sid] and its flow. */
sealed class LibverifyScreenData : Parcelable {
    abstract val phone: String
    abstract val sid: String
    abstract val externalId: String?
    abstract val presenterInfo: CheckPresenterInfo

    @Parcelize
    class Auth(
        val login: String,
        override val sid: String,
        override val externalId: String?,
        val authState: @RawValue VkAuthState,
        val phoneMask: String
    ) : LibverifyScreenData() {
        override val phone: String get() = login
        override val presenterInfo: CheckPresenterInfo get() = CheckPresenterInfo.Auth(authState, 0)
    }

    @Parcelize
    class SignUp(
        override val phone: String,
        override val sid: String,
        override val externalId: String?,
        val verificationData: VerificationScreenData
    ) : LibverifyScreenData() {
        override val presenterInfo: CheckPresenterInfo get() = CheckPresenterInfo.SignUp(verificationData)
    }
}

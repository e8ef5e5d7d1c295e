package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** What a code-check screen of a sign-up verifies: the [login] (phone or email) as shown ([maskedData]) and the check's [sid]. */
sealed class VerificationScreenData(
    val login: String,
    val maskedData: String,
    val sid: String,
    val autoLogin: Boolean,
    val showAnotherPhoneButton: Boolean,
    val validationResult: VkAuthValidatePhoneResult?
) : Parcelable {

    @Parcelize
    class Phone(
        private val phone: String,
        private val maskedPhone: String,
        private val phoneSid: String,
        private val isAutoLogin: Boolean,
        private val anotherPhoneButton: Boolean = true,
        private val phoneValidationResult: @RawValue VkAuthValidatePhoneResult? = null
    ) : VerificationScreenData(phone, maskedPhone, phoneSid, isAutoLogin, anotherPhoneButton, phoneValidationResult)

    @Parcelize
    class Email(
        private val email: String,
        private val maskedEmail: String,
        private val emailSid: String,
        private val isAutoLogin: Boolean = false
    ) : VerificationScreenData(email, maskedEmail, emailSid, isAutoLogin, false, null)
}

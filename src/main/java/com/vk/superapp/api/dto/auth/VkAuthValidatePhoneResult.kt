package com.vk.superapp.api.dto.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The server's answer to a phone validation: the sid of the attempt, how the code comes (and how a
 * resend would come), after how many seconds a resend is allowed, and how long the code is.
 */
@Parcelize
data class VkAuthValidatePhoneResult(
    val sid: String,
    val validationType: ValidationType?,
    val validationResendType: ValidationType?,
    val delaySec: Int,
    val codeLength: Int
) : Parcelable {

    fun getDelayMillis(): Long = delaySec * 1000L

    enum class ValidationType {
        VALIDATION_TYPE_SMS, VALIDATION_TYPE_IVR, VALIDATION_TYPE_CALL_RESET
    }
}

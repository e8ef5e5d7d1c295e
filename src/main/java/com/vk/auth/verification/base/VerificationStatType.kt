/*
 * Lists the verification channels reported to statistics and turns each into a verification-type
 * registration field whose value is the channel's string and whose error fields are empty.
 */
package com.vk.auth.verification.base

import com.vk.stat.sak.scheme.SchemeStatSak

internal enum class VerificationStatType(val value: String): StatRegistrationField {
    SMS("sms"),
    CALL("call"),
    APP("app"),
    SMS_LIBVERIFY("sms_libverify"),
    CALL_LIBVERIFY("call_libverify"),
    EMAIL("email");

    override fun toRegistrationField(): SchemeStatSak.RegistrationFieldItem = SchemeStatSak.RegistrationFieldItem(
            name = SchemeStatSak.RegistrationFieldItem.Name.VERIFICATION_TYPE,
            errorName = "",
            errorDescription = "",
            value = this.value
    )
}

package com.vk.auth.validation

/** A finished phone validation: the new [phone] when known; the internal flow also gets the check's sid and hash. */
sealed class VkPhoneValidationCompleteResult(val phone: String?) {

    class Public(phone: String?) : VkPhoneValidationCompleteResult(phone)

    class Internal(phone: String?, val sid: String, val hash: String) : VkPhoneValidationCompleteResult(phone)
}

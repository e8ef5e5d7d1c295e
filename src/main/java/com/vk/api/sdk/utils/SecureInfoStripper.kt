package com.vk.api.sdk.utils

/** Hides the values of the named parameters in log text, e.g. "access_token=abc" gives "access_token=<hide>". */
class SecureInfoStripper(keys: Collection<String>) {

    private val pattern = Regex("(" + keys.joinToString("|") { Regex.escape(it) } + ")([\"']?\\s*[=:]\\s*[\"']?)[^&\"'\\s,}]+")

    fun strip(text: String?): String = text.orEmpty().replace(pattern) { it.groupValues[1] + it.groupValues[2] + "<hide>" }

    companion object {
        @JvmField
        val SIGN_STRIPPER_DEFAULT = SecureInfoStripper(
            listOf("access_token", "exchange_token", "sign", "secret", "client_secret", "password", "key")
        )
    }
}

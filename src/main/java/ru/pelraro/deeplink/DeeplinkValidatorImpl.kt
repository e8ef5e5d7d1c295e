package ru.pelraro.deeplink

import android.net.Uri

/**
 * Accepts a deeplink only when both scheme and host are present.
 */
class DeeplinkValidatorImpl : DeeplinkValidator {
    override fun isValid(deeplink: Uri): Boolean {
        return deeplink.scheme != null && deeplink.host != null
    }
}

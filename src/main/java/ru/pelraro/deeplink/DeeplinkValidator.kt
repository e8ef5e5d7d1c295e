package ru.pelraro.deeplink

import android.net.Uri

/**
 * Defines an interface to check whether the deeplink is correct.
 */
interface DeeplinkValidator {
    /**
     * Checks whether the deeplink is correct.
     * @param deeplink deeplink to be processed
     * @return `true` if the specified deeplink is correct or `false` otherwise
     */
    fun isValid(deeplink: Uri): Boolean
}

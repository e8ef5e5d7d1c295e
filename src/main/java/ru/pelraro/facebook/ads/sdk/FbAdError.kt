/*
 * Exposes the message of an ad error, which may be null.
 */
package ru.pelraro.facebook.ads.sdk

interface FbAdError {
    fun getErrorMessage(): String?
}

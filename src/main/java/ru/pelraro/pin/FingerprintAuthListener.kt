/*
 * Receives fingerprint results: success, lockout, or a failed attempt.
 */
package ru.pelraro.pin

interface FingerprintAuthListener {

    fun onSuccess()

    fun onLockout()

    fun onFailed()
}

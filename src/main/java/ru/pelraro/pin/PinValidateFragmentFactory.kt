package ru.pelraro.pin

/**
 * The PIN validation screens, with the fingerprint when the user turned it on.
 */
class PinValidateFragmentFactory(private val repository: PinDataRepository) {

    fun createPinFragment(): ValidatePinFragmentBase =
        if (repository.isFingerprintEnabled()) ValidatePinFingerFragment() else ValidatePinFragment()

    fun createErrorFragment(): ValidatePinFragmentBase =
        if (repository.isFingerprintEnabled()) ValidatePinFingerErrorFragment() else ValidatePinErrorFragment()
}

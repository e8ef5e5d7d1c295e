package ru.pelraro.pin

import android.app.Activity

/**
 * Asks for the PIN when the app comes back after its timeout, and keeps it unlocked after a valid
 * one.
 */
interface PinValidationService {
    fun isUnlocked(): Boolean

    fun disablePin()

    fun onPinValidated()

    fun onAppForeground(activity: Activity)

    fun onAppBackground()

    fun onActivityStarted(activity: Activity)
}

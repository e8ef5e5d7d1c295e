package ru.pelraro.pin

import android.app.Activity

/**
 * Where the PIN screen leads when the user forgot the PIN or leaves it.
 */
interface PinNavigator {
    fun onForgotPin(activity: Activity)

    fun closeApp(activity: Activity)
}

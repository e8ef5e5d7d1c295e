package ru.pelraro.pin

import ru.pelraro.pin.check.CheckPinStatus

/**
 * Keeps the PIN, its lock-out counters and the timeout after which it is asked again.
 */
interface PinStorage {
    var inputsCount: Int
    var overflowTime: Long
    var timerState: Int
    var timerStopTime: Long

    fun checkPin(pin: PinCode): CheckPinStatus

    fun savePin(pin: PinCode): Boolean

    fun getTimeoutPin(): String?

    fun setTimeoutPin(timeout: String)
}

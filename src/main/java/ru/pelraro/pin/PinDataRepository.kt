package ru.pelraro.pin

/**
 * The PIN screen's saved state: wrong attempts, the lock-out after too many and the PIN's length.
 * The lock-out countdown is kept in the block time (its end) and the last check time (its start).
 */
interface PinDataRepository {
    fun getFailedAttempts(): Int

    fun setFailedAttempts(value: Int)

    fun isFingerprintEnabled(): Boolean

    fun getBlockTime(): Long

    fun setBlockTime(value: Long)

    fun getPinState(): Int

    fun setPinState(state: Int)

    fun getLastCheckTime(): Long

    fun setLastCheckTime(value: Long)

    fun getPinLength(): Int

    fun getOverflowState(): Int = getPinState()

    fun setOverflowState(value: Int) = setPinState(value)

    fun getSavedCountdown(): Long = getBlockTime()

    fun setSavedCountdown(value: Long) = setBlockTime(value)

    fun getSavedCountdownTime(): Long = getLastCheckTime()

    fun setSavedCountdownTime(value: Long) = setLastCheckTime(value)
}

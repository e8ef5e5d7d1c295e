package ru.pelraro.pin

interface PinAnalytics {
    fun pinEnterActionFailed()

    fun pinFinishedSinceAlreadyEntered()

    fun pinEnterResultFailed()

    fun pinEnterResultSuccess()
}

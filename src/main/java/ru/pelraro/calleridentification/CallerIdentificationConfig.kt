package ru.pelraro.calleridentification

/**
 * Holds an immutable notification flag and an integer update period, with equality generated from
 * both.
 */
data class CallerIdentificationConfig(
    val isNotificationEnabled: Boolean,
    val updatePeriod: Int
) {

}

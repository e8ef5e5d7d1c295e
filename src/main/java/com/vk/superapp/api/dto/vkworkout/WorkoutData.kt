package com.vk.superapp.api.dto.vkworkout

/**
 * A workout read from the device's fitness data: its id, title, when it started and ended (ms), the app
 * it came from, its kind and its figures.
 */
data class WorkoutData(
    val id: String,
    val title: String?,
    val endTime: Long?,
    val details: Details,
    val description: String? = null,
    val source: String? = null,
    val startTime: Long = 0L,
    val type: WorkoutType = WorkoutType.OTHER,
    val subType: String? = null
) {
    /** Distance in metres, active time, pace in seconds, pulse, climb in metres and cadence in steps. */
    data class Details(
        val calories: Int,
        val distance: Int? = null,
        val activeTimeSeconds: Int? = null,
        val activeTimeMs: Long? = null,
        val paceSeconds: Int? = null,
        val avgPulse: Int? = null,
        val altitudeGainMeters: Int? = null,
        val cadenceSteps: Int? = null
    )

    enum class WorkoutType { RUNNING, SWIMMING, BIKING, OTHER }
}

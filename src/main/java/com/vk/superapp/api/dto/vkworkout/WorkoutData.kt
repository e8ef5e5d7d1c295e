package com.vk.superapp.api.dto.vkworkout

/** A workout read from the device's fitness data: its id, title, when it ended (ms, if it has) and its figures. */
data class WorkoutData(
    val id: String,
    val title: String?,
    val endTime: Long?,
    val details: Details
) {
    data class Details(val calories: Int)
}

/*
 * Converts workout records into VK Start activity DTOs, one output per input and in the same
 * order. Most fields are copied as they are, and the start and end times are sent both as raw
 * milliseconds and as whole seconds.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.vkStart.dto.VkStartInputActivityDto
import com.vk.api.generated.vkStart.dto.VkStartInputActivityProgressDto
import com.vk.superapp.api.dto.vkworkout.WorkoutData
import java.util.concurrent.TimeUnit

class VkWorkoutMapper {

    fun mapToVkActivityList(data: List<WorkoutData>): List<VkStartInputActivityDto> {
        // A null title becomes an empty string and a null avgPulse becomes 0. Calories go into the
        // competition field. For times, toSeconds truncates, so a startTime of 90500 ms gives a
        // dateStart of 90. A null endTime leaves dateFinish null.
        return data.map {
            VkStartInputActivityDto(
                id = it.id,
                name = it.title ?: "",
                description = it.description,
                feedAppName = it.source,
                progressData = VkStartInputActivityProgressDto(
                    distance = it.details.distance,
                    competition = it.details.calories,
                    duration = it.details.activeTimeSeconds,
                    durationMs = it.details.activeTimeMs,
                    pace = it.details.paceSeconds,
                    avgHeartRate = it.details.avgPulse ?: 0,
                    elevationGain = it.details.altitudeGainMeters,
                    cadence = it.details.cadenceSteps
                ),
                dateStart = TimeUnit.MILLISECONDS.toSeconds(it.startTime).toInt(),
                startedAt = it.startTime,
                type = when (it.type) {
                    WorkoutData.WorkoutType.RUNNING -> VkStartInputActivityDto.TypeDto.RUNNING
                    WorkoutData.WorkoutType.SWIMMING -> VkStartInputActivityDto.TypeDto.SWIMMING
                    WorkoutData.WorkoutType.BIKING -> VkStartInputActivityDto.TypeDto.CYCLING
                    // OTHER is sent as RUNNING and BIKING as CYCLING, because the DTO type is
                    // named differently.
                    WorkoutData.WorkoutType.OTHER -> VkStartInputActivityDto.TypeDto.RUNNING
                },
                dateFinish = it.endTime?.let { et -> TimeUnit.MILLISECONDS.toSeconds(et).toInt() },
                finishedAt = it.endTime,
                subType = it.subType
            )
        }
    }
}

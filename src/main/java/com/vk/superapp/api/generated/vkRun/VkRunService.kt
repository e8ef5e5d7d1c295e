/*
 * Builds request objects for three vkRun API methods and parses their JSON replies into DTOs. Each
 * public method creates an InternalApiMethodCall with the method name and a lambda that calls a
 * private deserializer. It then attaches parameters and returns the call without sending it.
 * Required arguments are always attached, and nullable ones only when they are non-null. The
 * Restrictions objects repeat the bounds that the methods pass inline to addParam, so the
 * constants and the literals must be edited together.
 */
package com.vk.superapp.api.generated.vkRun

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.vkRun.dto.VkRunClientConfigDto
import com.vk.api.generated.vkRun.dto.VkRunImportSourceDto
import com.vk.api.generated.vkRun.dto.VkRunSetStepsResponseDto
import com.vk.api.generated.vkRun.dto.VkRunSetStepsSourceDto
import com.vk.api.generated.vkRun.dto.VkRunStepsListItemDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface VkRunService {
    /**
     * user_id is added only when a non-null id is given, and the 1L passed beside it equals
     * VkRunGetClientConfigRestrictions.USER_ID_MIN.
     */
    public fun vkRunGetClientConfig(userId: UserId? = null): ApiMethodCall<VkRunClientConfigDto> {
        val apiCall = InternalApiMethodCall<VkRunClientConfigDto>(
            methodName = "vkRun.getClientConfig"
        ) { json -> deserializeClientConfig(json) }
        if (userId != null) {
            apiCall.addParam("user_id", userId, 1L)
        }
        return apiCall
    }

    public fun vkRunImport(
        stepsList: List<VkRunStepsListItemDto>,
        userId: UserId? = null,
        source: VkRunImportSourceDto? = null,
    ): ApiMethodCall<List<VkRunStepsListItemDto>> {
        val apiCall = InternalApiMethodCall<List<VkRunStepsListItemDto>>(
            methodName = "vkRun.import"
        ) { json -> deserializeStepsList(json) }
        // The whole step list is encoded with the shared Gson instance as one JSON string
        // parameter, so an empty list still goes out as the string [].
        apiCall.addParam("steps_list", GsonHolder.gson.toJson(stepsList))
        if (userId != null) {
            apiCall.addParam("user_id", userId, 1L)
        }
        if (source != null) {
            // The source DTO is sent by its value property.
            apiCall.addParam("source", source.value)
        }
        return apiCall
    }

    public fun vkRunSetSteps(
        date: String,
        steps: Int,
        distance: Int,
        manualSteps: Int? = null,
        manualDistance: Int? = null,
        userId: UserId? = null,
        source: VkRunSetStepsSourceDto? = null,
        details: List<JsonObject>? = null,
    ): ApiMethodCall<VkRunSetStepsResponseDto> {
        val apiCall = InternalApiMethodCall<VkRunSetStepsResponseDto>(
            methodName = "vkRun.setSteps"
        ) { json -> deserializeSetStepsResponse(json) }
        // The two 10s are DATE_MIN_LENGTH and DATE_MAX_LENGTH, so the date must be exactly ten
        // characters long. The 0 and 999999 on the following counts are the matching STEPS,
        // DISTANCE and MANUAL bounds.
        apiCall.addParam("date", date, 10, 10)
        apiCall.addParam("steps", steps, 0, 999999)
        apiCall.addParam("distance", distance, 0, 999999)
        if (manualSteps != null) {
            apiCall.addParam("manual_steps", manualSteps, 0, 999999)
        }
        if (manualDistance != null) {
            apiCall.addParam("manual_distance", manualDistance, 0, 999999)
        }
        if (userId != null) {
            apiCall.addParam("user_id", userId, 1L)
        }
        if (source != null) {
            apiCall.addParam("source", source.value)
        }
        if (details != null) {
            // Each JsonObject becomes one element of a single JSON array string.
            apiCall.addParam("details", GsonHolder.gson.toJson(details))
        }
        return apiCall
    }

    public object VkRunGetClientConfigRestrictions {
        public const val USER_ID_MIN: Long = 1L
    }

    public object VkRunImportRestrictions {
        public const val USER_ID_MIN: Long = 1L
    }

    public object VkRunSetStepsRestrictions {
        public const val DATE_MAX_LENGTH: Int = 10

        public const val DATE_MIN_LENGTH: Int = 10

        public const val DISTANCE_MAX: Long = 999999L

        public const val DISTANCE_MIN: Long = 0L

        public const val MANUAL_DISTANCE_MAX: Long = 999999L

        public const val MANUAL_DISTANCE_MIN: Long = 0L

        public const val MANUAL_STEPS_MAX: Long = 999999L

        public const val MANUAL_STEPS_MIN: Long = 0L

        public const val STEPS_MAX: Long = 999999L

        public const val STEPS_MIN: Long = 0L

        public const val USER_ID_MIN: Long = 1L
    }

    /**
     * Gson cannot see generic arguments at runtime, so TypeToken builds the full
     * RootResponseDto<VkRunClientConfigDto> type. The wrapper is then dropped and only its
     * response field is returned.
     */
    private fun deserializeClientConfig(json: JsonReader): VkRunClientConfigDto =
            GsonHolder.gson.fromJson<RootResponseDto<VkRunClientConfigDto>>(json,
            TypeToken.getParameterized(RootResponseDto::class.java, VkRunClientConfigDto::class.java)
            .type).response

    /**
     * The type is nested twice, a List of items inside RootResponseDto, so Gson creates
     * VkRunStepsListItemDto elements instead of generic maps.
     */
    private fun deserializeStepsList(json: JsonReader): List<VkRunStepsListItemDto> =
            GsonHolder.gson.fromJson<RootResponseDto<List<VkRunStepsListItemDto>>>(json,
            TypeToken.getParameterized(RootResponseDto::class.java,
            TypeToken.getParameterized(List::class.java, VkRunStepsListItemDto::class.java).type)
            .type).response

    private fun deserializeSetStepsResponse(json: JsonReader): VkRunSetStepsResponseDto =
            GsonHolder.gson.fromJson<RootResponseDto<VkRunSetStepsResponseDto>>(json,
            TypeToken.getParameterized(RootResponseDto::class.java, VkRunSetStepsResponseDto::class.java)
            .type).response
}

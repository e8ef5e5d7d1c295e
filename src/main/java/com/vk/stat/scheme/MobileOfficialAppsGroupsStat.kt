/*
 * Declares the Gson payloads for group statistics: a click item tied to a group id that can carry
 * an onboarding event, a content-watching event, or neither, since both default to null.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

interface MobileOfficialAppsGroupsStat {

    data class TypeGroupsEventItem(
        @SerializedName("group_id")
        val groupId: Long,
        @SerializedName("onboarding_event")
        val onboardingEvent: OnboardingEvent? = null,
        @SerializedName("watching_content_event")
        val watchingContentEvent: CommonProfileStat.WatchingContentEvent? = null
    ) : SchemeStat.TypeClick.Payload

    data class OnboardingEvent(
        @SerializedName("step_number")
        val stepNumber: Int,
        @SerializedName("onboarding_event_type")
        val onboardingEventType: OnboardingEventType? = null,
    ) {
        enum class OnboardingEventType {
            @SerializedName("shown") SHOWN,
            @SerializedName("switched_step") SWITCHED_STEP,
            @SerializedName("hidden") HIDDEN
        }
    }
}

package com.vk.api.generated.vkStart.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One activity sent to vkStart.importActivities; dates in seconds, startedAt/finishedAt in ms. */
@Parcelize
class VkStartInputActivityDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("progress_data")
    val progressData: VkStartInputActivityProgressDto,
    @SerializedName("date_start")
    val dateStart: Int,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("feed_app_name")
    val feedAppName: String? = null,
    @SerializedName("started_at")
    val startedAt: Long? = null,
    @SerializedName("date_finish")
    val dateFinish: Int? = null,
    @SerializedName("finished_at")
    val finishedAt: Long? = null,
    @SerializedName("sub_type")
    val subType: String? = null
) : Parcelable {

    @Parcelize
    enum class TypeDto(val value: String) : Parcelable {
        @SerializedName("running")
        RUNNING("running"),

        @SerializedName("swimming")
        SWIMMING("swimming"),

        @SerializedName("cycling")
        CYCLING("cycling")
    }
}

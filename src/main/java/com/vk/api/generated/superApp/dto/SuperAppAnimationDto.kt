package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One menu animation of superApp.getAnimations: its file (and dark variant), what it does, how often it repeats. */
@Parcelize
class SuperAppAnimationDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("action")
    val action: ActionDto,
    @SerializedName("repeat")
    val repeat: Int,
    @SerializedName("url_dark")
    val urlDark: String? = null
) : Parcelable {

    @Parcelize
    enum class ActionDto(val value: String) : Parcelable {
        @SerializedName("open")
        OPEN("open"),

        @SerializedName("shake")
        SHAKE("shake")
    }
}

/*
 * Lists the three phone label ids, each keeping its number in value.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Идентификатор метки телефона
 */
@Parcelize
enum class IdentityAddPhoneLabelIdDto(
    val value: Int
) : Parcelable {
    @SerializedName("1")
    ONE_(1),
    @SerializedName("2")
    TWO_(2),
    /**
     * Gson matches constants by these strings, so "3" becomes THREE_.
     */
    @SerializedName("3")
    THREE_(3)
}

/*
 * Lists address label ids 1 and 2, each keeping its number in value.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Идентификатор метки адреса
 */
@Parcelize
enum class IdentityAddAddressLabelIdDto(
    val value: Int
) : Parcelable {
    /**
     * Gson maps the JSON string "1" to this constant.
     */
    @SerializedName("1")
    ONE_(1),
    @SerializedName("2")
    TWO_(2)
}

/*
 * Lists email label ids 1 and 3, each keeping its number in value.
 */
package com.vk.api.generated.identity.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Идентификатор метки почты
 */
@Parcelize
enum class IdentityEditEmailLabelIdDto(
    val value: Int
) : Parcelable {
    @SerializedName("1")
    ONE_(1),
    /**
     * Gson maps "3" here, and no constant matches 2.
     */
    @SerializedName("3")
    THREE_(3)
}

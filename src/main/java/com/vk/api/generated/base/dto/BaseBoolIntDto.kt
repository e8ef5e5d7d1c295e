/*
 * Maps a 0 or 1 flag in JSON to NO or YES, keeping the number in value.
 */
package com.vk.api.generated.base.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class BaseBoolIntDto(val value: Int) : Parcelable {
    @SerializedName("0")
    NO(0),

    @SerializedName("1")
    YES(1)
}

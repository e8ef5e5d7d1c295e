/*
 * Holds the sid string and a yes/no need_password flag that Gson reads from JSON; Parcelize makes
 * it Parcelable.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthValidateSuperAppTokenResponseDto(
    @SerializedName("sid")
    val sid: String,
    @SerializedName("need_password")
    val needPassword: NeedPasswordDto
) : Parcelable {
    @Parcelize
    enum class NeedPasswordDto(val value: Int) : Parcelable {
        /**
         * Gson matches the JSON value "0" or "1" through SerializedName, while value keeps the
         * same number as an Int.
         */
        @SerializedName("0")
        NO(0),

        @SerializedName("1")
        YES(1)
    }
}

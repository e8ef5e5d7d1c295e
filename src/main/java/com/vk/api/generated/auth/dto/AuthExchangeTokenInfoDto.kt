/*
 * Describes an exchange-token result: a notification counter plus an optional profile, tier and
 * error, parsed from JSON and carried through an Android Parcel. writeToParcel and the parcel
 * constructor share one layout: the counter, then each optional field as an int flag followed,
 * when the flag is 1, by its value; nested profile and error objects write and read themselves
 * through their own methods.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseErrorDto
import com.vk.api.generated.users.dto.UsersExchangeUserDto

data class AuthExchangeTokenInfoDto(
    @SerializedName("notification_counter") val notificationCounter: Int,
    @SerializedName("profile") val profile: UsersExchangeUserDto? = null,
    @SerializedName("tier") val tier: Int? = null,
    @SerializedName("error") val error: BaseErrorDto? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
    constructor(parcel: Parcel) : this(
        notificationCounter = parcel.readInt(),
        profile = parcel.readInt().let { if (it == 0) null else com.vk.api.generated.users.dto.UsersExchangeUserDto.CREATOR.createFromParcel(parcel) },
        tier = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        error = parcel.readInt().let { if (it == 0) null else com.vk.api.generated.base.dto.BaseErrorDto.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Field order must match the constructor exactly; for example a null profile, tier 3 and no
     * error write counter, 0, 1, 3, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notificationCounter)
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The profile's fields go inline after the flag, so its own parcel layout becomes part
            // of this one.
            profile.writeToParcel(parcel, flags)
        }
        if (tier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tier)
        }
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthExchangeTokenInfoDto> {
        override fun createFromParcel(parcel: Parcel): AuthExchangeTokenInfoDto {
            return AuthExchangeTokenInfoDto(parcel)
        }

        override fun newArray(size: Int): Array<AuthExchangeTokenInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}

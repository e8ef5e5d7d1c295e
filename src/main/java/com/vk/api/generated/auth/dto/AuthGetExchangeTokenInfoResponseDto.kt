/*
 * Holds exchange-token info with a required profile, a notification counter and an optional tier,
 * parsed from JSON and carried through an Android Parcel. The parcel layout is the profile's own
 * fields, then the counter, then a tier flag and value; CREATOR reads it back through the parcel
 * constructor.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.users.dto.UsersExchangeUserDto

data class AuthGetExchangeTokenInfoResponseDto(
    @SerializedName("profile") val profile: UsersExchangeUserDto,
    @SerializedName("notification_counter") val notificationCounter: Int,
    @SerializedName("tier") val tier: Int? = null
) : Parcelable {
    /**
     * Combines fields with factor 31, treating a null tier as 0 so null and 0 tiers hash the same;
     * with profile hash h, counter 2 and tier 5 the result is 31*(31*h+2)+5.
     */
    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + notificationCounter
        result = 31 * result + (tier ?: 0)
        return result
    }

    // The nullable tier is preceded by a presence flag: 0 for null, 1 for a value
    constructor(parcel: Parcel) : this(
        profile = com.vk.api.generated.users.dto.UsersExchangeUserDto.CREATOR.createFromParcel(parcel),
        notificationCounter = parcel.readInt(),
        tier = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The profile must come first because the parcel constructor reads it before the counter.
        profile.writeToParcel(parcel, flags)
        parcel.writeInt(notificationCounter)
        if (tier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tier)
        }
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthGetExchangeTokenInfoResponseDto> {
        override fun createFromParcel(parcel: Parcel): AuthGetExchangeTokenInfoResponseDto {
            return AuthGetExchangeTokenInfoResponseDto(parcel)
        }

        override fun newArray(size: Int): Array<AuthGetExchangeTokenInfoResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}

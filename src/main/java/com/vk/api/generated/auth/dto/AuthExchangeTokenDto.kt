/*
 * Pairs an integer tier with a token string from JSON and copies both through an Android Parcel,
 * which CREATOR reads back using the parcel constructor.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthExchangeTokenDto(
    @SerializedName("tier") val tier: Int,
    @SerializedName("token") val token: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        tier = parcel.readInt(),
        token = requireNotNull(parcel.readString()) as String
    )

    /**
     * Writes tier then token, the same order the parcel constructor reads them; changing one order
     * without the other would misread the int and string slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tier)
        parcel.writeString(token)
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthExchangeTokenDto> {
        override fun createFromParcel(parcel: Parcel): AuthExchangeTokenDto {
            return AuthExchangeTokenDto(parcel)
        }

        override fun newArray(size: Int): Array<AuthExchangeTokenDto?> {
            return arrayOfNulls(size)
        }
    }
}

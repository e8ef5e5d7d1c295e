/*
 * Carries one JSON token string and moves it through an Android Parcel, where CREATOR rebuilds it
 * via the parcel constructor.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthCheckAccessResponseDto(
    @SerializedName("token") val token: String
) : Parcelable {
    /**
     * Throws IllegalArgumentException if the parcel yields a null string, so a rebuilt object
     * always has a token.
     */
    constructor(parcel: Parcel) : this(
        token = requireNotNull(parcel.readString()) as String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthCheckAccessResponseDto> {
        override fun createFromParcel(parcel: Parcel): AuthCheckAccessResponseDto {
            return AuthCheckAccessResponseDto(parcel)
        }

        override fun newArray(size: Int): Array<AuthCheckAccessResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps one super-app token string from JSON and copies it through an Android Parcel; CREATOR
 * rebuilds instances with the parcel constructor, which reads back the single string writeToParcel
 * wrote.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthGetContinuationForServiceResponseDto(
    @SerializedName("super_app_token") val superAppToken: String
) : Parcelable {
    /**
     * A null read fails requireNotNull with IllegalArgumentException instead of leaving the
     * non-null token unset.
     */
    constructor(parcel: Parcel) : this(
        superAppToken = requireNotNull(parcel.readString()) as String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(superAppToken)
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthGetContinuationForServiceResponseDto> {
        override fun createFromParcel(parcel: Parcel): AuthGetContinuationForServiceResponseDto {
            return AuthGetContinuationForServiceResponseDto(parcel)
        }

        override fun newArray(size: Int): Array<AuthGetContinuationForServiceResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}

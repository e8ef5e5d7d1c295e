package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class UsersExchangeUserDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("photo_100")
    val photo100: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(firstName)
        parcel.writeValue(lastName)
        parcel.writeValue(photo100)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UsersExchangeUserDto> {
            override fun createFromParcel(parcel: Parcel): UsersExchangeUserDto {
                val cl = UsersExchangeUserDto::class.java.classLoader
                return UsersExchangeUserDto(
                parcel.readValue(cl) as UserId,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as String?
                )
            }

            override fun newArray(size: Int): Array<UsersExchangeUserDto?> = arrayOfNulls(size)
        }
    }
}

package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseErrorDto(
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String? = null,
    @SerializedName("error_subcode")
    val errorSubcode: Int? = null,
    @SerializedName("error_text")
    val errorText: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(errorCode)
        parcel.writeValue(errorMsg)
        parcel.writeValue(errorSubcode)
        parcel.writeValue(errorText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseErrorDto> {
            override fun createFromParcel(parcel: Parcel): BaseErrorDto {
                val cl = BaseErrorDto::class.java.classLoader
                return BaseErrorDto(
                parcel.readValue(cl) as Int,
                parcel.readValue(cl) as String?,
                parcel.readValue(cl) as Int?,
                parcel.readValue(cl) as String?
                )
            }

            override fun newArray(size: Int): Array<BaseErrorDto?> = arrayOfNulls(size)
        }
    }
}

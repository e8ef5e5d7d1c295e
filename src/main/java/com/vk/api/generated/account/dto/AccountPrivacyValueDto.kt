package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AccountPrivacyValueDto : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountPrivacyValueDto> {
            override fun createFromParcel(parcel: Parcel): AccountPrivacyValueDto {
                return AccountPrivacyValueDto()
            }

            override fun newArray(size: Int): Array<AccountPrivacyValueDto?> = arrayOfNulls(size)
        }
    }
}

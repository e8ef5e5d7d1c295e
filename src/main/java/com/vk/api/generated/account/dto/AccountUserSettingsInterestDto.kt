/*
 * Holds one titled text value, mapped to and from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
public data class AccountUserSettingsInterestDto(
    @SerializedName("title")
    public val title: String,
    @SerializedName("value")
    public val `value`: String,
) : Parcelable

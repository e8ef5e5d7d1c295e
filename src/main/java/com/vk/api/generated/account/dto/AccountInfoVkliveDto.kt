package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * VK Live section
 *
 * @param storeUrl - Store URL
 * @param schema - Schema
 */
@Parcelize
data class AccountInfoVkliveDto(
    @SerializedName("store_url")
    val storeUrl: String,
    @SerializedName("schema")
    val schema: String
) : Parcelable

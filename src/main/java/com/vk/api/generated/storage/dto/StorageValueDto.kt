package com.vk.api.generated.storage.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param key - Key name
 * @param value - Key value
 */
@Parcelize
data class StorageValueDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
) : Parcelable

/*
 * Holds one optional background string mapped by Gson; a missing key leaves it null.
 */
package com.vk.api.generated.vmoji.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VmojiAvatarLinkItemDto(
    @SerializedName("background")
    val background: String? = null,
) : Parcelable

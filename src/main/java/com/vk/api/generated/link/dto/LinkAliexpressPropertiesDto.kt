/*
 * Wraps the optional JSON flag is_affiliate in a parcelable object; it defaults to null.
 */
package com.vk.api.generated.link.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkAliexpressPropertiesDto(
    @SerializedName("is_affiliate")
    val isAffiliate: Boolean? = null
) : Parcelable

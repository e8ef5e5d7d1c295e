package com.vk.api.generated.link.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId
import kotlinx.parcelize.Parcelize

/**
 * @param type - Object type
 * @param ownerId - Object owner ID
 * @param itemId - Object ID
 */
@Parcelize
data class LinkTargetObjectDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("owner_id")
    val ownerId: UserId? = null,
    @SerializedName("item_id")
    val itemId: Int? = null
) : Parcelable

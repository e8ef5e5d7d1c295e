package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Account menu item
 *
 * @param name - Item name
 * @param isNew - New sign
 * @param target - Target
 * @param trackCode - Track code
 */
@Parcelize
data class AccountMenuItemDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
    @SerializedName("target")
    val target: AccountMenuItemTargetDto? = null,
    @SerializedName("track_code")
    val trackCode: String? = null
) : Parcelable

package com.vk.api.generated.orders.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrdersAppSubscriptionItemDto(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("status")
    val status: StatusDto,
    @SerializedName("images")
    val images: List<BaseImageDto>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("balance")
    val balance: Int? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("trial_duration")
    val trialDuration: Int? = null,
    @SerializedName("is_auto_buy_enabled")
    val isAutoBuyEnabled: Boolean? = null,
    @SerializedName("is_auto_buy_checked")
    val isAutoBuyChecked: Boolean? = null,
    @SerializedName("confirm_hash")
    val confirmHash: String? = null,
    @SerializedName("period")
    val period: Int? = null,
    @SerializedName("expire_time")
    val expireTime: Int? = null,
    @SerializedName("description")
    val description: String? = null
) : Parcelable {
    @Parcelize
    enum class StatusDto(
        val value: String
    ) : Parcelable {
        @SerializedName("waiting")
        WAITING("waiting");
    }
}

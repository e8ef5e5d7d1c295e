package com.vk.api.generated.orders.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrdersBuyItemResponseDto(
    @SerializedName("status")
    val status: StatusDto,
    @SerializedName("order_id")
    val orderId: Int? = null
) : Parcelable {
    @Parcelize
    enum class StatusDto(
        val value: String
    ) : Parcelable {
        ;
    }
}

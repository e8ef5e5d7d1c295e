package com.vk.api.generated.superApp.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuperAppUniversalWidgetTypeCounterRootStyleDto(
    @SerializedName("order")
    val order: OrderDto? = null,
    @SerializedName("counter")
    val counter: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("title")
    val title: SuperAppUniversalWidgetTextStyleDto? = null,
    @SerializedName("subtitle")
    val subtitle: SuperAppUniversalWidgetTextStyleDto? = null
) : Parcelable {
    @Parcelize
    enum class OrderDto(
        val value: String
    ) : Parcelable {
        @SerializedName("classic")
        CLASSIC("classic"),
        @SerializedName("centered")
        CENTERED("centered"),
        @SerializedName("inverse")
        INVERSE("inverse");
    }
}

/*
 * Travel modes for routing, each written to and read from JSON as its lowercase name.
 */
package com.vk.superapp.api.dto.geo.common

import com.google.gson.annotations.SerializedName

enum class Costing {
    @SerializedName("auto")
    AUTO,
    @SerializedName("truck")
    TRUCK,
    @SerializedName("pedestrian")
    PEDESTRIAN,
    @SerializedName("bicycle")
    BICYCLE,
    @SerializedName("taxi")
    TAXI
}

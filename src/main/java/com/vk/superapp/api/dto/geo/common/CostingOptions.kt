/*
 * Holds optional routing settings per travel mode, with one nullable field per Costing value under
 * the same JSON key. isEmpty reports whether no mode has settings.
 */
package com.vk.superapp.api.dto.geo.common

import com.google.gson.annotations.SerializedName

data class CostingOptions(
    @SerializedName("auto") val auto: AutoOption? = null,
    @SerializedName("truck") val truck: TruckOption? = null,
    @SerializedName("pedestrian") val pedestrian: PedestrianOption? = null,
    @SerializedName("bicycle") val bicycle: BicycleOption? = null,
    @SerializedName("taxi") val taxi: TaxiOption? = null
) {
    fun isEmpty(): Boolean {
        return auto == null && truck == null && pedestrian == null && bicycle == null && taxi == null
    }
}

/*
 * Holds five Gson-serialized weights, each meant to lie between 0 and 1, written under snake_case
 * keys as a CostingOption subtype.
 */
package com.vk.superapp.api.dto.geo.common

import androidx.annotation.FloatRange

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for absent keys; FloatRange is only a lint check, not enforced at runtime.
 */
data class TaxiOption(
    @SerializedName("use_unpaved")
    @FloatRange(from = 0.0, to = 1.0)
    val useUnpaved: Float = 0.5f,
    @SerializedName("use_highways")
    @FloatRange(from = 0.0, to = 1.0)
    val useHighways: Float = 1.0f,
    @SerializedName("use_tolls")
    @FloatRange(from = 0.0, to = 1.0)
    val useTolls: Float = 0.5f,
    @SerializedName("use_ferry")
    @FloatRange(from = 0.0, to = 1.0)
    val useFerry: Float = 0.5f,
    @SerializedName("use_border_crossing")
    @FloatRange(from = 0.0, to = 1.0)
    val useBorderCrossing: Float = 1.0f
) : CostingOption()

package com.vk.superapp.api.dto.geo.common

import androidx.annotation.FloatRange

import com.google.gson.annotations.SerializedName

/**
 * Cost weights for the auto profile; each weight ranges from 0 to 1. The FloatRange annotations
 * carry no bounds, so nothing checks this range. Defaults apply only when built from Kotlin, since
 * Gson can skip constructors and leave 0.
 */
data class AutoOption(
    /**
     * This value indicates the willingness to take “unpaved” roads
     * 0 - paved roads only
     * 1 - anything, do not try to avoid any unpaved roads
     * default value = 0.5
     */
    @SerializedName("use_unpaved") @FloatRange val useUnpaved: Float = 0.5f,
    /**
     * This value indicates the willingness to take motorways/highways
     * 0 - avoid using any, will use other roads
     * 1 - anything, do not try to avoid or prefer motorways
     * 0.5 - a slight allowance
     * default value = 1
     */
    @SerializedName("use_highways") @FloatRange val useHighways: Float = 1f,
    /**
     * This value indicates the willingness to take toll roads/bridges
     * 0 - avoid using any, will use non-toll roads
     * 1 - anything, do not try to avoid or prefer tolls
     * 0.5 - a slight allowance
     * default value = 0.5
     */
    @SerializedName("use_tolls") @FloatRange val useTolls: Float = 0.5f,
    /**
     * This value indicates the willingness to take ferries
     * 0 - avoid using any, will use other roads
     * 1 - anything, do not try to avoid ferries
     * 0.5 - a slight allowance
     * default value = 0.5
     */
    @SerializedName("use_ferry") @FloatRange val useFerry: Float = 0.5f,
    /**
     * This value indicates the willingness to take border crossings
     * 0 - avoid using any, will use other roads
     * 1 - anything, do not try to avoid border crossings
     * 0.5 - a slight allowance
     * default value = 1
     */
    @SerializedName("use_border_crossing") @FloatRange val useBorderCrossing: Float = 1f,
) : CostingOption()

package com.vk.superapp.api.dto.geo.common

/**
 * The truck costing profile. No weights are set from the app, so it is written as an empty object
 * and the server's defaults apply.
 */
class TruckOption : CostingOption()

/*
 * Exposes the ad waterfall and the ad mediation as read-only properties.
 */
package com.vk.superapp.bridges

public interface SuperappAdBridge {

    public val waterfall: AdvertisementWaterfall

    public val mediation: AdvertisementMediation
}

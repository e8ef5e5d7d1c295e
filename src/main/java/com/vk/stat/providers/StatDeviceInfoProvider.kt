/*
 * Holds a late-assigned lazy source of device info and reads it back, giving null instead of
 * throwing when it was never assigned.
 */
package com.vk.stat.providers

import com.vk.stat.scheme.MobileOfficialAppsCoreDeviceStat

lateinit var statDeviceInfoProvider: Lazy<MobileOfficialAppsCoreDeviceStat.DeviceInfoItem>

fun getStatDeviceInfoItem(): MobileOfficialAppsCoreDeviceStat.DeviceInfoItem? =
    if (::statDeviceInfoProvider.isInitialized) statDeviceInfoProvider.value else null

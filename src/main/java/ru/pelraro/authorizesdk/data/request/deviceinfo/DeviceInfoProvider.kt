/*
 * A contract that builds a DeviceInfo value from an Android Context.
 */
package ru.pelraro.authorizesdk.data.request.deviceinfo

import android.content.Context

import ru.pelraro.deviceinfo.DeviceInfo

interface DeviceInfoProvider {
    fun getDeviceInfo(context: Context): DeviceInfo
}

/*
 * Supplies the SDK with device information by building a fresh RegDeviceInfo from the given
 * context on each call.
 */
package ru.pelraro.auth.authorizesdkinit

import android.content.Context
import ru.pelraro.authorizesdk.data.request.deviceinfo.DeviceInfoProvider
import ru.pelraro.deviceinfo.DeviceInfo
import ru.pelraro.deviceinfo.RegDeviceInfo

object DeviceInfoProviderImpl : DeviceInfoProvider {

    override fun getDeviceInfo(context: Context): DeviceInfo {
        return RegDeviceInfo(context)
    }
}

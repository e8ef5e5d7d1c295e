/*
 * Supplies DeviceIdProvider's device id for the stored Context on every call.
 */
package com.vk.auth.main

import android.content.Context
import com.vk.core.util.DeviceIdProvider

private class DeviceIdSupplier(private val context: Context) : () -> String {

    override fun invoke() = DeviceIdProvider.getDeviceId(context)
}

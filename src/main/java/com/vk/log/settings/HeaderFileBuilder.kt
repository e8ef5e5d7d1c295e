/*
 * Builds the text header written at the start of each log file from two maps: general headers and
 * device info. Callers fill them through add and addDeviceInfo; build renders general headers, a
 * blank gap, then device info. The default subclass fills both maps inside build before delegating
 * rendering to the base class.
 */
package com.vk.log.settings

import android.content.Context
import android.os.Build
import com.vk.log.internal.utils.DeviceSettingsProvider
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

open class HeaderFileBuilder {

    private val headers = ConcurrentHashMap<String, String>()
    private val deviceInfo = ConcurrentHashMap<String, String>()

    fun add(key: String, value: String): HeaderFileBuilder {
        // The ": " separator is stored in the key, so add("MODEL", "X") renders as "MODEL: X".
        val formatedKey = "$key: "
        // The first value for a key wins; later calls with that key are ignored.
        if (!headers.containsKey(formatedKey)) {
            headers[formatedKey] = value
        }
        return this
    }

    internal fun addDeviceInfo(key: String, value: String): HeaderFileBuilder {
        val formatedKey = "$key: "
        if (!deviceInfo.containsKey(formatedKey)) {
            deviceInfo[formatedKey] = value
        }
        return this
    }

    open fun build(): StringBuilder {
        val stringBuilder = StringBuilder()
        // Lines follow ConcurrentHashMap iteration order, not the order of add calls.
        for ((key, value) in headers) {
            stringBuilder.append(key)
            stringBuilder.append(value)
            stringBuilder.append("\n")
        }
        stringBuilder.append("\n\n")
        for ((key, value) in deviceInfo) {
            stringBuilder.append(key)
            stringBuilder.append(value)
            stringBuilder.append("\n")
        }
        stringBuilder.append("\n\n")
        return stringBuilder
    }

    class DefaultHeaderFileBuilder(
            private val dynamicHeaders: (() -> Collection<Pair<String, String>>)? = null,
            private val contextProvider: () -> Context?) : HeaderFileBuilder() {

        private val deviceSettingsProvider = DeviceSettingsProvider()

        /**
         * Runs on every build, but first-wins keys mean repeated builds keep the earliest values,
         * dynamic headers included.
         */
        override fun build(): StringBuilder {
            add("VERSION_CODENAME", Build.VERSION.CODENAME)
            add("SDK CODE", Build.VERSION.SDK_INT.toString())
            add("MANUFACTURER", Build.MANUFACTURER)
            add("MODEL", Build.MODEL)
            add("BOARD", Build.BOARD)
            add("BRAND", Build.BRAND)
            add("DEVICE", Build.DEVICE)
            add("HARDWARE", Build.HARDWARE)
            add("DISPLAY", Build.DISPLAY)
            add("FINGERPRINT", Build.FINGERPRINT)
            add("PRODUCT", Build.PRODUCT)
            add("USER", Build.USER)

            // Device info is skipped when no context is available.
            contextProvider()?.let {
                deviceSettingsProvider.provide(it).forEach { (key, value) ->
                    addDeviceInfo(key.uppercase(Locale.ROOT), value)
                }
            }
            dynamicHeaders?.invoke()?.forEach {
                add(it.first, it.second)
            }
            return super.build()
        }
    }
}

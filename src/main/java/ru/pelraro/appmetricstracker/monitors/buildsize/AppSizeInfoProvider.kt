/*
 * Common contract through which callers read the app's size in bytes.
 */
package ru.pelraro.appmetricstracker.monitors.buildsize

internal interface AppSizeInfoProvider {
    val appSize: Long
}

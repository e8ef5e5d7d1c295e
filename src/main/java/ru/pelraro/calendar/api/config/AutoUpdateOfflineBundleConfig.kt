/*
 * Holds one flag, defaulting to false, so a no-argument instance is disabled.
 */
package ru.pelraro.calendar.api.config

data class AutoUpdateOfflineBundleConfig(val enabled: Boolean = false)

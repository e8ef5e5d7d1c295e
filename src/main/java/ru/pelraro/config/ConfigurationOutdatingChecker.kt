/*
 * Lets callers ask whether a configuration is outdated; the nested checker always answers true.
 */
package ru.pelraro.config

interface ConfigurationOutdatingChecker {

    fun isOutdated(): Boolean

    class ConfigurationOutdatedChecker : ConfigurationOutdatingChecker {
        override fun isOutdated(): Boolean {
            return true
        }
    }
}

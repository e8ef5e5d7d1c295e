/*
 * Offers four logging entry points on a companion object; each body is empty, so calling them
 * records nothing.
 */
package ru.pelraro.cloud.app.utils.analitics.events

class SimpleCloudEvents {
    companion object {
        fun logFlags(it: Boolean, it2: Boolean) {}
        fun logToggles(it: Boolean, it2: Boolean) {}
        fun logEvent(it: String, it2: String) {}
        fun logOpen() {}
    }
}

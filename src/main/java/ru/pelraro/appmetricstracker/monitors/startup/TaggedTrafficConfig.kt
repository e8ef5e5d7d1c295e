/*
 * Holds two flags for requests that lack a tag, created through Builder with both false by
 * default.
 */
package ru.pelraro.appmetricstracker.monitors.startup

class TaggedTrafficConfig private constructor(
    val failRequestIfNotTagged: Boolean,
    val logRequestIfNotTagged: Boolean,
) {

    class Builder {

        private var failRequestIfNotTagged: Boolean = false

        private var logRequestIfNotTagged: Boolean = false

        fun build(): TaggedTrafficConfig = TaggedTrafficConfig(
            failRequestIfNotTagged,
            logRequestIfNotTagged
        )
    }
}

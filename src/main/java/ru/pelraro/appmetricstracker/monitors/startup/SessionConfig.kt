/*
 * Holds a background duration in seconds, created only through Builder, which defaults it to 300
 * seconds.
 */
package ru.pelraro.appmetricstracker.monitors.startup

class SessionConfig private constructor(
    private val backgroundDurationSec: Int,
) {

    class Builder {

        private var backgroundDurationSec: Int = 5 * 60

        fun build(): SessionConfig = SessionConfig(
            backgroundDurationSec
        )
    }

    companion object
}

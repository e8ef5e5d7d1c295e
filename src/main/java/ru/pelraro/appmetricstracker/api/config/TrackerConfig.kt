/*
 * Holds the tracker's settings as one immutable object that only the nested Builder can create.
 * The Builder starts each section from that section's own default build. Each configure call
 * replaces the whole section with a fresh builder run through the given block, so repeated calls
 * for the same section don't merge and the last one wins. build() copies the current values into a
 * new TrackerConfig, and the Builder stays usable afterwards.
 */
package ru.pelraro.appmetricstracker.api.config

import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrConfig
import ru.pelraro.appmetricstracker.monitors.startup.SessionConfig
import ru.pelraro.appmetricstracker.monitors.startup.StartupConfig
import ru.pelraro.appmetricstracker.monitors.startup.TaggedTrafficConfig

class TrackerConfig private constructor(
    val isDebug: Boolean,
    val logging: LoggingConfig,
    val anr: AnrConfig,
    val startup: StartupConfig,
    private val session: SessionConfig,
    val taggedTraffic: TaggedTrafficConfig
) {

    class Builder {
        /**
         * Debug mode stays off unless debug(true) is called before build().
         */
        private var debug: Boolean = false
        private var logging: LoggingConfig = LoggingConfig.Builder().build()
        private var anr: AnrConfig = AnrConfig.Builder().build()
        private var startup: StartupConfig = StartupConfig.Builder().build()
        private var session: SessionConfig = SessionConfig.Builder().build()
        private var taggedTraffic: TaggedTrafficConfig = TaggedTrafficConfig.Builder().build()

        /** Конфигурация детектора анр */
        fun configureAnr(config: AnrConfig.Builder.() -> Unit) {
            // The block runs on a new AnrConfig.Builder, not on the one behind the current value,
            // so settings from an earlier configureAnr call are lost.
            anr = AnrConfig.Builder().apply { config() }.build()
        }

        /** Конфигурация логирования метрик */
        fun configureLogging(config: LoggingConfig.Builder.() -> Unit) {
            logging = LoggingConfig.Builder().apply { config() }.build()
        }

        /** Конфигурация сбора метрик запуска */
        fun configureStartup(config: StartupConfig.Builder.() -> Unit) {
            startup = StartupConfig.Builder().apply { config() }.build()
        }

        fun configureSession(config: SessionConfig.Builder.() -> Unit) {
            session = SessionConfig.Builder().apply { config() }.build()
        }

        fun configureTaggedTraffic(config: TaggedTrafficConfig.Builder.() -> Unit) {
            taggedTraffic = TaggedTrafficConfig.Builder().apply { config() }.build()
        }

        fun debug(enabled: Boolean) {
            debug = enabled
        }

        // The short forms that metricsTrackerConfig blocks use.
        fun logging(config: LoggingConfig.Builder.() -> Unit) = configureLogging(config)

        /**
         * These short forms delegate to the configure methods, and only logging, startup and anr
         * have them.
         */
        fun startup(config: StartupConfig.Builder.() -> Unit) = configureStartup(config)

        fun anr(config: AnrConfig.Builder.() -> Unit) = configureAnr(config)

        /**
         * Sections never configured keep the defaults set in the field initialisers.
         */
        fun build(): TrackerConfig {
            return TrackerConfig(debug, logging, anr, startup, session, taggedTraffic)
        }
    }
}

/*
 * Carries the activity classes whose resume ends app startup, assembled through Builder and read
 * by StartupMonitor.
 */
package ru.pelraro.appmetricstracker.monitors.startup

import android.app.Activity
import kotlin.reflect.KClass

class StartupConfig private constructor(
    val targetActivities: List<KClass<out Activity>>,
) {

    class Builder {

        private var targetActivities: List<KClass<out Activity>> = emptyList()

        fun build(): StartupConfig = StartupConfig(
            targetActivities = targetActivities
        )

        /**
         * Replaces the list instead of appending; with no arguments it restores the empty list,
         * which matches every activity.
         */
        fun setTargetActivities(vararg clazz: KClass<out Activity>) {
            targetActivities = clazz.toList()
        }
    }
}

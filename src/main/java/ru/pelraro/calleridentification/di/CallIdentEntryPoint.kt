/*
 * Gives code that cannot use constructor injection access to the singleton-scoped
 * CallerIdentification, its config and its analytics. Hilt implements the three interface
 * accessors. Each companion method first looks up this entry point from the application's
 * component and then calls the matching accessor. No call order is required, and every companion
 * call repeats the lookup.
 */
package ru.pelraro.calleridentification.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.calleridentification.CallerIdentificationAnalytics
import ru.pelraro.calleridentification.CallerIdentificationConfig

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CallIdentEntryPoint {
    fun getCallerIdentification(): CallerIdentification
    fun getConfig(): CallerIdentificationConfig
    fun getAnalytics(): CallerIdentificationAnalytics

    companion object {
        /**
         * Passing applicationContext lets callers supply any Context, such as an Activity or
         * Service, while the lookup always targets the application component.
         */
        private fun resolveEntryPoint(context: Context): CallIdentEntryPoint {
            return EntryPointAccessors.fromApplication(
                context.applicationContext,
                CallIdentEntryPoint::class.java
            )
        }

        fun getCallerIdentification(context: Context): CallerIdentification {
            return resolveEntryPoint(context).getCallerIdentification()
        }

        fun getConfig(context: Context): CallerIdentificationConfig {
            return resolveEntryPoint(context).getConfig()
        }

        fun getAnalytics(context: Context): CallerIdentificationAnalytics {
            return resolveEntryPoint(context).getAnalytics()
        }
    }
}

/*
 * Lets callers that Hilt does not inject, including Java through the static helper, get the
 * singleton component's ShrinkManager from any Context.
 */
package ru.pelraro.dependencies

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import ru.pelraro.logic.shrink.service.ShrinkManager

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SettingsEntryPoint {
    val shrinkManager: ShrinkManager

    companion object {
        /**
         * fromApplication resolves the application from the given context, so an Activity or
         * Service context works too.
         */
        @JvmStatic
        fun resolveShrinkManager(context: Context): ShrinkManager {
            return EntryPointAccessors.fromApplication(context, SettingsEntryPoint::class.java).shrinkManager
        }
    }
}

package ru.pelraro.dependencies

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import ru.pelraro.util.log.Logger

/**
 * Entry point for classes Hilt doesn't construct; they fetch the application logger from the
 * application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BaseModuleEntryPoint {
    @AppLogger
    fun appLogger(): Logger

    companion object {
        @JvmStatic
        fun createLogger(context: Context): Logger {
            return EntryPointAccessors.fromApplication(context, BaseModuleEntryPoint::class.java).appLogger()
        }
    }
}

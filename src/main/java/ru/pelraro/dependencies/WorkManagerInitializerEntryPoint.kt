package ru.pelraro.dependencies

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Gives WorkManager's configuration the Hilt worker factory, which builds the app's workers with
 * their injected dependencies.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WorkManagerInitializerEntryPoint {
    val hiltWorkerFactory: HiltWorkerFactory

    companion object {
        @JvmStatic
        fun workerFactory(context: Context): HiltWorkerFactory {
            return EntryPointAccessors.fromApplication(context, WorkManagerInitializerEntryPoint::class.java).hiltWorkerFactory
        }
    }
}

/*
 * Maps each restore-auth interface to its implementation with @Binds, so Dagger injects the
 * implementation without a factory method. These bindings add no scope of their own. The manager
 * binding is internal, so only the same Kotlin module can reference it.
 */
package ru.pelraro.dependencies

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.pelraro.auth.consumer.RestoreAuthInteractor
import ru.pelraro.auth.consumer.RestoreAuthInteractorImpl
import ru.pelraro.auth.consumer.RestoreAuthManager
import ru.pelraro.auth.consumer.RestoreAuthManagerImpl

/**
 * Binds the restore-auth interactor and manager that RestoreAuthViewModel reaches.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RestoreAuthModule {
    @Binds
    abstract fun bindRestoreAuthInteractor(impl: RestoreAuthInteractorImpl): RestoreAuthInteractor

    @Binds
    internal abstract fun bindRestoreAuthManager(impl: RestoreAuthManagerImpl): RestoreAuthManager
}

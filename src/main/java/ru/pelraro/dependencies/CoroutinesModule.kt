/*
 * Supplies coroutine dispatchers under separate qualifiers, plus a scope built on the default one,
 * so consumers name the dispatcher they need instead of referencing Dispatchers directly.
 */
package ru.pelraro.dependencies

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutinesModule {

    @Provides
    fun provideCoroutineScope(
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
    ): CoroutineScope {
        // Not scoped, so each injection gets a new scope with its own SupervisorJob. A failing
        // child does not cancel its siblings, and cancelling one consumer's scope leaves the
        // others running.
        return CoroutineScope(SupervisorJob() + defaultDispatcher)
    }

    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    @Provides
    @MainImmediateDispatcher
    fun provideMainImmediateDispatcher(): CoroutineDispatcher {
        // The immediate variant runs a block in place when already on the main thread instead of
        // posting it.
        return Dispatchers.Main.immediate
    }

    @Provides
    @ViewModelDispatcher
    fun provideViewModelDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }
}

package ru.pelraro.dependencies

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * An installed module with no bindings; it adds nothing to the graph.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RestoreAuthModule

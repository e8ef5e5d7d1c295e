package ru.pelraro.dependencies

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent

/**
 * An installed module with no bindings; it adds nothing to the graph.
 */
@Module
@InstallIn(ApplicationComponent::class)
abstract class RestoreAuthModule

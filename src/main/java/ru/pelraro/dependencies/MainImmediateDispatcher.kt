/*
 * A Dagger qualifier with binary retention that separates MainImmediateDispatcher-marked bindings.
 */
package ru.pelraro.dependencies

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
internal annotation class MainImmediateDispatcher

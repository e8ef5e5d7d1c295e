/*
 * A Dagger qualifier retained at runtime that separates IoDispatcher-marked bindings.
 */
package ru.pelraro.dependencies

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class IoDispatcher

/*
 * A Dagger qualifier retained at runtime that separates ViewModelDispatcher-marked bindings.
 */
package ru.pelraro.dependencies

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class ViewModelDispatcher

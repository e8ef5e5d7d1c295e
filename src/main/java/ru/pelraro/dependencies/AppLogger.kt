/*
 * A qualifier that selects which Logger binding is injected, as the consent manager provider
 * requests it.
 */
package ru.pelraro.dependencies

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class AppLogger

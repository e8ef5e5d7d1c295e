/*
 * A public Dagger qualifier with binary retention that separates PortalKitLogger-marked bindings.
 */
package ru.pelraro.dependencies

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class PortalKitLogger

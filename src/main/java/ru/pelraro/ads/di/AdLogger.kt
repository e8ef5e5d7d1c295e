/*
 * Qualifier selecting the ad Logger binding among other Logger bindings.
 */
package ru.pelraro.ads.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AdLogger()

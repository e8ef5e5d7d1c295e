/*
 * Dagger qualifier that tags miniapp bindings; BINARY retention keeps it in class files but hides
 * it from runtime reflection.
 */
package ru.pelraro.miniapp.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Miniapp

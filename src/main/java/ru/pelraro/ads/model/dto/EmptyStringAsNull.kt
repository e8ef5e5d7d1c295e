/*
 * Class marker, kept at runtime so EmptyStringAsNullFactory can detect it through reflection.
 */
package ru.pelraro.ads.model.dto

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class EmptyStringAsNull

package ru.pelraro.ads.model.dto

import com.squareup.moshi.JsonQualifier

/**
 * Qualifier for a String read as its raw JSON source.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RawJson

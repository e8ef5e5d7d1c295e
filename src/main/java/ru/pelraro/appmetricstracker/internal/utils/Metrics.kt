package ru.pelraro.appmetricstracker.internal.utils

/**
 * Same type as the row id Room returns from insert.
 */
internal typealias MetricId = Long
internal typealias MetricType = String

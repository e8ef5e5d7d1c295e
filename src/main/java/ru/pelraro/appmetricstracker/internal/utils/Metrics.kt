/*
 * Type aliases naming the Long row ids and String type keys of metrics.
 */
package ru.pelraro.appmetricstracker.internal.utils

typealias MetricId = Long
typealias MetricType = String

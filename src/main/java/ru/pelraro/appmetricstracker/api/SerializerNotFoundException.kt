/*
 * Raised with a metric name, pointing the caller to registerMetric.
 */
package ru.pelraro.appmetricstracker.api

class SerializerNotFoundException(name: String) : IllegalArgumentException(
    "Serializer for $name not registered. Please register it through tracker.registerMetric(...)"
)

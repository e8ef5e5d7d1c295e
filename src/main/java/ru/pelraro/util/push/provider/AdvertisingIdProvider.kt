/*
 * Interface exposing an advertising identifier that may be null.
 */
package ru.pelraro.util.push.provider

/**
 * Провайдер AdvertisingId
 */
interface AdvertisingIdProvider {

    val advertisingId: String?
}

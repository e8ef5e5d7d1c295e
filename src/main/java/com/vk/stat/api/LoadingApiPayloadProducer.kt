package com.vk.stat.api

import com.vk.stat.scheme.SchemeStat

/**
 * This is a plain interface, not a fun interface, so a Kotlin lambda cannot be passed where it is
 * expected.
 */
interface LoadingApiPayloadProducer {

    /**
     * Создать новый экземпляр payload для дополнения события TypeAppLoadingApi
     * [SchemeStat.TypeAppLoadingApi]
     */
    fun generatePayload(): SchemeStat.TypeAppLoadingApi.Payload
}

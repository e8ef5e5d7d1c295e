/*
 * Implements AdvertisingIdProvider by delegating to the network module's static lookup with the
 * held Context.
 */
package ru.pelraro.util.push.provider.impl

import android.content.Context
import ru.pelraro.util.push.provider.AdvertisingIdProvider

class AdvertisingIdProviderImpl(private val context: Context) : AdvertisingIdProvider {

    /**
     * Computed again on every read; nothing is cached here.
     */
    override val advertisingId: String?
        get() = ru.pelraro.network.AdvertisingIdProvider.getAdvertisingId(context)
}

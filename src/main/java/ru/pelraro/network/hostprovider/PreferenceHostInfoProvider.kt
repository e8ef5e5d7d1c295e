/*
 * Provides an open base HostInfoProvider whose subclasses read an advertising identifier. The
 * identifier is looked up through AdvertisingIdProvider with the held context on every read and is
 * never cached.
 */
package ru.pelraro.network.hostprovider

import android.content.Context
import ru.pelraro.network.AdvertisingIdProvider
import ru.pelraro.util.log.Log

open class PreferenceHostInfoProvider : HostInfoProvider {
    private lateinit var context: Context

    protected val advertisingId: String?
        get() {
            return AdvertisingIdProvider.getAdvertisingId(context)
        }

    private companion object {
        @Deprecated("")
        private val log = Log.getLog(PreferenceHostInfoProvider::class.java)
    }
}

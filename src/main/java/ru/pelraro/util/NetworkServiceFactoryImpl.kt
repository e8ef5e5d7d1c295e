/*
 * Builds and keeps the OkHttpClient behind every NetworkService this factory hands out. The
 * constructor builds a first client from the holder's interceptors and the TLS manager, then
 * registers a listener with InitConfigurationRepoManager. When the listener fires, the client is
 * rebuilt with the configured ping interval and any newly added interceptors, and the holder is
 * locked. The client is replaced whole rather than changed, so each createService call wraps
 * whichever client is current and services created earlier keep the one they got.
 */
package ru.pelraro.util

import android.content.Context
import androidx.preference.PreferenceManager
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.logic.tls.TlsManager
import ru.pelraro.network.InterceptorsHolder
import ru.pelraro.network.NetworkServiceFactory
import ru.pelraro.network.service.NetworkService
import ru.pelraro.network.service.OkHttpService
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NetworkServiceFactory")
public class NetworkServiceFactoryImpl constructor(context: Context, interceptorsHolder: NetworkServiceInterceptorsHolder, tlsManager : TlsManager) : NetworkServiceFactory {

    companion object {
        private val log: Log = Log.getLog(NetworkServiceFactoryImpl::class.java)
    }

    /**
     * Volatile so a client swapped in by reconfigureClient is visible to threads calling
     * createService.
     */
    @Volatile
    private var client: OkHttpClient

    init {
        // The client must exist before the listener is registered, because reconfigureClient
        // starts from client.newBuilder().
        client = createClient(context, interceptorsHolder, tlsManager)
        InitConfigurationRepoManager.getInstance(context).addListener({
            reconfigureClient(context, interceptorsHolder)
        })
    }

    override fun createService(): NetworkService {
        return OkHttpService(client)
    }

    /**
     * Starting from the current client carries over its pool, TLS and socket settings, and
     * replaces the zero ping interval set at creation with the configured value in milliseconds.
     */
    private fun reconfigureClient(context: Context, interceptorsHolder: NetworkServiceInterceptorsHolder) {
        var builder = client.newBuilder()
        .pingInterval(ConfigurationRepository.from(context).getConfiguration().getPingInterval(),
                TimeUnit.MILLISECONDS)
        var interceptors = builder.interceptors().toSet()
        var netInterceptors = builder.networkInterceptors().toSet()

        // The set differences skip interceptors the builder already has, so those added at
        // creation are not added twice and only ones registered since are appended.
        for (interceptor in interceptorsHolder.getExtraInterceptors() - interceptors) {
            builder = builder.addInterceptor(interceptor)
        }
        for (interceptor in interceptorsHolder.getInterceptors() - (netInterceptors)) {
            builder = builder.addNetworkInterceptor(interceptor)
        }
        // After this, an add on NetworkServiceInterceptorsHolderImpl warns in release builds and
        // throws in others.
        interceptorsHolder.makeImmutable()

        client = builder.build()
        log.d("Interceptors of http client: " + client.interceptors)
        log.d("Network interceptors of http client: " + client.networkInterceptors)
    }

    private fun createClient(context: Context, interceptorsHolder: InterceptorsHolder, tlsManager : TlsManager): OkHttpClient {
        // Keeps at most 6 idle connections, each evicted after 10000 ms of idleness.
        val cp = ConnectionPool(6, 10000, TimeUnit.MILLISECONDS)
        var builder = OkHttpClient.Builder()
        applyTrustAllSslSetting(builder, context)
        for (interceptor in interceptorsHolder.getExtraInterceptors()) {
            builder = builder.addInterceptor(interceptor)
        }
        for (interceptor in interceptorsHolder.getInterceptors()) {
            builder = builder.addNetworkInterceptor(interceptor)
        }
        // A ping interval of 0 keeps pings off until reconfigureClient sets one, and failed
        // connections are not retried automatically; configureBuilder is reached through the
        // TlsManager companion scope and receives this instance.
        return with(TlsManager) { builder
                .connectionPool(cp)
                .pingInterval(0, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false).configureBuilder(tlsManager) }
                .build()
    }

    /**
     * Acts only when the trust_all_ssl_cert preference is true: it builds an SSLContext from the
     * platform default X509 trust manager, since init with a null KeyStore uses the system store.
     * With no X509 manager, or on any of the caught exceptions, the builder is left unchanged,
     * because sslSocketFactory is the last call.
     */
    private fun applyTrustAllSslSetting(builder : OkHttpClient.Builder, context: Context) {
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("trust_all_ssl_cert", false)) {
            return
        }

        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val defaultTrustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
                ?: return
            val trustManagers = arrayOf<TrustManager>(defaultTrustManager)
            val sc = SSLContext.getInstance("SSL")
            sc.init(null, trustManagers, SecureRandom());
            val sslSocketFactory = sc.socketFactory
            builder.sslSocketFactory(sslSocketFactory, defaultTrustManager);
        } catch (e: NoSuchAlgorithmException) {
            log.d("Failed to install trustManager", e);
        } catch (e: KeyManagementException){
            log.d("Failed to install trustManager", e);
        } catch (e: KeyStoreException){
            log.d("Failed to install trustManager", e);
        }
    }

}

/*
 * Registers a TLS manager and a placeholder certificate manager right away, then may replace the
 * certificate manager once configuration loads. Unless SdkUtils reports the TLS manager as
 * unneeded, TlsManagerImpl receives the resource ids of both bundled certificates; otherwise an
 * EmptyTlsManager is registered. The empty certificate manager is registered first, so lookups
 * before the configuration listener fires get it. It also stays in place when installation is
 * disabled or unavailable.
 */
package ru.pelraro.setup

import com.fly.app.mail.R
import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.SSLAnalyticsImpl
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.logic.tls.EmptySSLCertificatesManager
import ru.pelraro.logic.tls.EmptyTlsManager
import ru.pelraro.logic.tls.TlsManager
import ru.pelraro.logic.tls.TlsManagerImpl
import ru.pelraro.ui.RequestCode
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager
import ru.pelraro.webcomponent.ssl.SSLCertificatesManagerFactory

class SetUpSSL : SetUp {

    override fun setUp(app: MailApplication) {
        val certificates = listOf(
            SSLCertificatesManager.Certificate(R.raw.vkroot, "VK Root"),
            SSLCertificatesManager.Certificate(R.raw.rootca_ssl_rsa2022, "Root RSA")
        )
        val tlsM = if (SdkUtils.isTlsManagerUnneeded()) {
            EmptyTlsManager()
        } else {
            TlsManagerImpl(app, certificates.map { it.resId })
        }
        Locator.from(app).register(TlsManager::class.java, tlsM)
        Locator.from(app).register(SSLCertificatesManager::class.java, EmptySSLCertificatesManager())
        // The certificate decision reads configuration, so it waits for
        // InitConfigurationRepoManager's listener rather than running inside setUp.
        InitConfigurationRepoManager.getInstance(app).addListener {
            registerSslCertificates(app, certificates)
        }
    }

    companion object {
        private fun registerSslCertificates(app: MailApplication, certificates: List<SSLCertificatesManager.Certificate>) {
            val isFActiveWebView = ConfigurationRepository.from(app).configuration.isSslCertificatesInstallEnabled
            // Both the configuration flag and the SDK availability check must allow installation;
            // otherwise the earlier EmptySSLCertificatesManager registration is left unchanged.
            if (isFActiveWebView && !SdkUtils.isCertificatesInstallUnavailable()) {
                // The factory receives the same certificate list, the INSTALL_SSL_CERTIFICATES
                // request code id and an SSL analytics wrapper, and the result replaces the empty
                // manager in the Locator.
                val sslCertificatesManager: SSLCertificatesManager =
                    SSLCertificatesManagerFactory.create(
                        certificates,
                        RequestCode.INSTALL_SSL_CERTIFICATES.id(),
                        SSLAnalyticsImpl(MailAppDependencies.analytics(app))
                    )
                Locator.from(app).register(SSLCertificatesManager::class.java, sslCertificatesManager)
            }
        }
    }
}

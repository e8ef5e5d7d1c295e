/*
 * Compares certificates bundled as raw resources with the user-installed entries of the Android CA
 * store, and asks KeyChain to install any that are absent. Each public query reloads the store and
 * filters the list again. A parsed certificate is cached on its shared entry after its first
 * successful load. Activity results go to analytics first, then the recomputed status is pushed to
 * every registered listener.
 */
package ru.pelraro.webcomponent.ssl

import android.app.Activity
import android.content.Context
import android.security.KeyChain
import java.security.KeyStore
import java.security.cert.X509Certificate
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SSLCertificatesManagerImpl")
class SSLCertificatesManagerImpl(
    certificates: List<SSLCertificatesManager.Certificate>,
    private val requestCode: Int,
    private val analytics: SSLCertificateAnalytics?,
) : SSLCertificatesManager {

    /**
     * These entries are built once and kept, so loadCertificate can cache each parsed x509 on
     * them.
     */
    private val certificates: List<NamedCertificateX509> = certificates.map {
        NamedCertificateX509(it.resId, it.name)
    }

    /**
     * Because this is a set, adding the same listener twice registers it only once.
     */
    private val listeners = HashSet<SSLCertificatesManager.OnStatusListener>()

    private fun chooseCertificatesToInstall(certificates: List<NamedCertificateX509>): List<NamedCertificateX509> {
        // If the store cannot be opened, the result is empty, so hasCertificatesToInstall returns
        // false and getInstalledCertificates lists every certificate.
        val keyStore = try {
            KeyStore.getInstance("AndroidCAStore").apply {
                load(null, null)
            }
        } catch (e: Exception) {
            LOG.e("Key store loading exception", e)
            return emptyList()
        }
        val filtered = mutableListOf<NamedCertificateX509>()
        // Only user-installed entries of the CA store are compared
        val systemCerts = keyStore.aliases()
            .iterator()
            .asSequence()
            .filter { it.startsWith("user") }
            .toList().map {
                keyStore.getCertificate(it) as X509Certificate
            }

        certificates.forEach { certificate ->
            val x509 = certificate.x509 ?: return@forEach
            if (!containsMatchingCertificate(x509, systemCerts)) {
                filtered.add(certificate)
            }
        }
        return filtered
    }

    private fun getCertificatesToInstall(context: Context): List<NamedCertificateX509> {
        // loadCertificate mutates and returns the same entries, so later calls reuse the cached
        // x509.
        val certs = certificates.map { loadCertificate(context, it) }
        return chooseCertificatesToInstall(certs)
    }

    private fun loadCertificate(context: Context, cert: NamedCertificateX509): NamedCertificateX509 {
        // A failed load leaves x509 null, so the next call tries to read the resource again.
        if (cert.x509 != null) {
            return cert
        }
        try {
            val inputStream = context.resources.openRawResource(cert.resId)
            val bytes = inputStream.readBytes()
            inputStream.close()
            cert.x509 = javax.security.cert.X509Certificate.getInstance(bytes)
        } catch (e: Exception) {
            LOG.e("Error when tried to load certificate", e)
        }

        return cert
    }

    private fun containsMatchingCertificate(
        providedCertificate: javax.security.cert.X509Certificate,
        systemCertificates: List<X509Certificate>
    ) = systemCertificates.any {
        // Two certificates match when both the issuer DN and the serial number are equal; the
        // encoded bytes are not compared.
        providedCertificate.issuerDN == it.issuerDN &&
            providedCertificate.serialNumber == it.serialNumber
    }

    override fun getInstalledCertificates(context: Context): List<SSLCertificatesManager.Certificate> {
        // Both lists hold the same loaded entries, so data-class equality matches them. For
        // example, with A, B and C where only B is missing, the result is A and C.
        return certificates.minus(getCertificatesToInstall(context)).map {
            SSLCertificatesManager.Certificate(it.resId, it.name)
        }
    }

    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int) {
        // Any result other than RESULT_OK is reported as cancel.
        analytics?.onInstallCertificateAction(
            if (resultCode == Activity.RESULT_OK) "install" else "cancel"
        )

        // This skips reloading the key store when no listener would receive the status.
        if (listeners.isEmpty()) {
            return
        }
        val hasCertificatesToInstall = hasCertificatesToInstall(context)
        listeners.forEach {
            it.onStatusChanged(hasCertificatesToInstall)
        }
    }

    override fun requestInstallCertificates(activity: Activity) {
        val certificatesToInstall = getCertificatesToInstall(activity)
        LOG.i("Request install certificates. Certificate names: ${certificatesToInstall.joinToString(", ") { it.name }}")
        // One intent is started for each missing certificate, all with the same request code, so
        // their results cannot be told apart by that code.
        certificatesToInstall.forEach {
            val intent = KeyChain.createInstallIntent()
            intent.putExtra(KeyChain.EXTRA_CERTIFICATE, it.x509?.encoded)
            intent.putExtra(KeyChain.EXTRA_NAME, it.name)
            activity.startActivityForResult(intent, requestCode)
            analytics?.onInstallCertificateDialogShown()
        }
    }

    override fun hasCertificatesToInstall(context: Context) = getCertificatesToInstall(context).isNotEmpty()

    override fun addOnStatusListener(onStatusListener: SSLCertificatesManager.OnStatusListener) {
        listeners.add(onStatusListener)
    }

    override fun removeOnStatusListener(onStatusListener: SSLCertificatesManager.OnStatusListener) {
        listeners.remove(onStatusListener)
    }

    /**
     * x509 is mutable so the parsed certificate can be cached, and it also takes part in equals
     * and hashCode.
     */
    private data class NamedCertificateX509(
        val resId: Int,
        val name: String,
        var x509: javax.security.cert.X509Certificate? = null
    )

    companion object {
        private val LOG = Log.getLog(SSLCertificatesManagerImpl::class.java)
    }
}

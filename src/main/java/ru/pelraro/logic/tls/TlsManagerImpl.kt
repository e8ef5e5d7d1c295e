package ru.pelraro.logic.tls

import android.content.Context
import android.net.http.SslCertificate

import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates

import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "TlsManagerImpl")
internal class TlsManagerImpl(context: Context, certificateIds: List<Int>) :
    TlsManager {

    private val certificates: HandshakeCertificates

    init {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        // Each id is read as a raw resource holding one X.509 certificate; a missing or malformed
        // resource throws here and aborts construction.
        val x509Certificates = certificateIds.fold(ArrayList<X509Certificate>(certificateIds.size)) { acc: ArrayList<X509Certificate>, item: Int ->
            val inputStream = context.resources.openRawResource(item)
            acc.add(certificateFactory.generateCertificate(inputStream) as X509Certificate)
            acc
        }
        // Platform roots are kept, so bundled certificates extend the trust set rather than
        // replace it.
        val certificatesBuilder = HandshakeCertificates.Builder()
            .addPlatformTrustedCertificates()

        x509Certificates.forEach {
            certificatesBuilder.addTrustedCertificate(it)
        }
        certificates = certificatesBuilder.build()
    }

    override fun isTrusted(certificate: SslCertificate): Boolean {
        return try {
            // The wrapped X509Certificate is read from a private field via reflection
            val x509CertificateField = certificate.javaClass.getDeclaredField("mX509Certificate")
            x509CertificateField.isAccessible = true
            val x509Certificate = x509CertificateField.get(certificate) as X509Certificate
            val trustManager = certificates.trustManager
            // Throws when the chain does not lead to a trusted certificate, which lands in the
            // catch and yields false. Checked as a server certificate; the key exchange is not known
            // here, so the auth type is "UNKNOWN" (the JDK trust manager refuses other unknown names).
            trustManager.checkServerTrusted(arrayOf(x509Certificate), "UNKNOWN")
            true
        } catch (exception: Exception) {
            log.e("Exception while getting a certificate and checking it", exception)
            false
        }
    }

    override fun configureClient(builder: OkHttpClient.Builder) {
        // Socket factory and trust manager come from the same HandshakeCertificates, so OkHttp
        // connections trust the same set isTrusted checks.
        builder.sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager)
    }

    private companion object {
        val log = Log.getLog(TlsManagerImpl::class.java)
    }
}

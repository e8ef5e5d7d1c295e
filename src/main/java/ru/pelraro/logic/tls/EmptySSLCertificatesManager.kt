/*
 * A no-op SSLCertificatesManager: it reports nothing to install and no installed certificates, and
 * ignores listeners, activity results and install requests.
 */
package ru.pelraro.logic.tls

import android.app.Activity
import android.content.Context

import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

internal class EmptySSLCertificatesManager : SSLCertificatesManager {
    /**
     * Because this always returns false, the Unit bodies below just discard their arguments.
     */
    override fun hasCertificatesToInstall(context: Context): Boolean = false
    override fun getInstalledCertificates(context: Context): List<SSLCertificatesManager.Certificate> = emptyList()
    override fun addOnStatusListener(onStatusListener: SSLCertificatesManager.OnStatusListener) = Unit
    override fun removeOnStatusListener(onStatusListener: SSLCertificatesManager.OnStatusListener) = Unit
    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int) = Unit
    override fun requestInstallCertificates(activity: Activity) = Unit
}

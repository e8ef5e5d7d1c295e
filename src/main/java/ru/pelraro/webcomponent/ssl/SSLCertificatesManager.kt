/*
 * Defines how to find bundled certificates the device lacks, start their installation from an
 * Activity, and tell registered listeners the new status once results return.
 */
package ru.pelraro.webcomponent.ssl

import android.app.Activity
import android.content.Context

interface SSLCertificatesManager {

    fun requestInstallCertificates(activity: Activity)
    fun getInstalledCertificates(context: Context): List<Certificate>
    fun hasCertificatesToInstall(context: Context): Boolean
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int)

    fun addOnStatusListener(onStatusListener: OnStatusListener)
    fun removeOnStatusListener(onStatusListener: OnStatusListener)

    /**
     * resId names a raw resource holding the encoded certificate.
     */
    data class Certificate(val resId: Int, val name: String)

    interface OnStatusListener {
        fun onStatusChanged(hasNotInstalledCertificates: Boolean)
    }

}

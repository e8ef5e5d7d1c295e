/*
 * Describes the payments scanner module to the base provider through an accessor class name and a
 * module name taken from resources, and reports whether the configuration enables the QR scanner.
 */
package ru.pelraro.dynamicfeature.scanner

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.dynamicfeature.installer.DynamicFeatureBaseProvider
import ru.pelraro.utils.Locator

class DynamicFeatureScannerProvider(applicationContext: Context) : DynamicFeatureBaseProvider<ScannerFeatureAccessor>(applicationContext) {
    override fun getAccessorClassName(): String = "ru.pelraro.paymentsscanner.ScannerFeatureAccessorImpl"
    override val moduleName: String
        get() = context.getString(R.string.payments_scanner_module_name)

    /**
     * Looks the configuration repository up on each call, so the answer follows the current
     * configuration rather than a cached flag.
     */
    fun isScannerEnabled() =
        Locator.from(context).locate(ConfigurationRepository::class.java).configuration.paymentCenterSettings.isQrScannerEnabled
}

/*
 * Gives access to one repository resolved through Locator, which holds a scanner provider built
 * from the given context.
 */
package ru.pelraro.dynamicfeature

import android.content.Context
import ru.pelraro.dynamicfeature.scanner.DynamicFeatureScannerProvider
import ru.pelraro.utils.Locator

class DynamicFeatureRepository(applicationContext: Context) {
    companion object {
        fun from(context: Context) : DynamicFeatureRepository {
            return Locator.from(context).locate(DynamicFeatureRepository::class.java)
        }
    }

    val scannerProvider = DynamicFeatureScannerProvider(applicationContext)
}

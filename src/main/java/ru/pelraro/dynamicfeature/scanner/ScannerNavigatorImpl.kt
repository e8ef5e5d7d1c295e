/*
 * Opens the scanner by calling the accessor held by the scanner provider; the context and
 * SplitInstallManager are handed on to the base navigator.
 */
package ru.pelraro.dynamicfeature.scanner

import android.app.Activity
import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManager
import ru.pelraro.dynamicfeature.installer.BaseNavigatorImpl

class ScannerNavigatorImpl(context: Context,
                           splitInstallManager: SplitInstallManager,
                           private val provider: DynamicFeatureScannerProvider) : BaseNavigatorImpl(context, splitInstallManager), ScannerNavigator {

    override fun openScanner(activity: Activity, requestCode: Int, helpUrl: String?) {
        // When the provider's accessor is null, the call does nothing, with no error or fallback.
        provider.accessor?.openScanner(activity, requestCode, helpUrl)
    }
}

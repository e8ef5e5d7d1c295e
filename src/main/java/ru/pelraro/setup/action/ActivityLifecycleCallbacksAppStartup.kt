/*
 * Registers activity lifecycle callbacks on the application at startup. Five callbacks are always
 * registered, and a DynamicStringsInstallerActivityCallback that shares the injected
 * StringResourcesReplacer is added only when SdkUtils requires it. The BundleAnalyzer is built
 * from the injected RequestArbiter and ConfigurationRepository.
 */
package ru.pelraro.setup.action

import android.app.Application
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cache.StringResourcesReplacer
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.ui.BundleAnalyzer
import ru.pelraro.ui.BundleAnalyzerActivityCallback
import ru.pelraro.ui.DarkThemeActivityCallback
import ru.pelraro.ui.DefaultActivityLifecycleCallback
import ru.pelraro.ui.DynamicStringsInstallerActivityCallback
import ru.pelraro.ui.ExtrasSuidCheckerActivityCallback
import ru.pelraro.ui.OrientationActivityCallback
import ru.pelraro.ui.SecurityFlagActivityCallback
import javax.inject.Inject

class ActivityLifecycleCallbacksAppStartup @Inject constructor(
    private val app: Application,
    private val configRepo: ConfigurationRepository,
    private val requestArbiter: RequestArbiter,
    private val stringResourcesReplacer: StringResourcesReplacer
) : AppStartup {
    override fun perform() {
        val lifecycleCallbacks = mutableListOf<DefaultActivityLifecycleCallback>(
            ExtrasSuidCheckerActivityCallback(),
            OrientationActivityCallback(),
            BundleAnalyzerActivityCallback(BundleAnalyzer(requestArbiter, configRepo)),
            DarkThemeActivityCallback(),
            SecurityFlagActivityCallback()
        )
        // This callback is appended after the fixed five, so when present it is registered last.
        if (SdkUtils.isActivityStringsInstallRequired()) {
            lifecycleCallbacks.add(DynamicStringsInstallerActivityCallback(stringResourcesReplacer))
        }
        // Registration follows list order. Each perform call registers new instances, so calling
        // it twice registers every callback twice.
        lifecycleCallbacks.forEach { callback ->
            app.registerActivityLifecycleCallbacks(callback)
        }
    }
}

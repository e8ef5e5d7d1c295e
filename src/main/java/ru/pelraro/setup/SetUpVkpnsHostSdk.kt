/*
 * Starts the VKPNS host SDK during app setup. It does so only when a connector is resolved through
 * the feature provider and the remote configuration enables SDK initialization. The SDK is started
 * with an auth provider and with analytics built from the mail app's analytics dependency.
 */
package ru.pelraro.setup

import android.content.Context
import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.utils.feature.Features
import ru.pelraro.vkpnshostsdk.VkpnsAnalytics
import ru.pelraro.vkpnshostsdk.VkpnsAuthProvider
import ru.pelraro.vkpnshostsdk.VkpnsHostSdkConnector

@ru.pelraro.util.log.LogConfig(logTag = "SetUpVkpnsHostSdk")
class SetUpVkpnsHostSdk : SetUp {

    override fun setUp(app: MailApplication) {
        val connector: VkpnsHostSdkConnector = Features.provider
            .resolve(VkpnsHostSdkConnector::class.java)
            ?: return
        if (ConfigurationRepository.from(app).configuration.getVkpnsHostSdk().isInitSdk()) {
            connector.sdk.start(
                app,
                createAuthProvider(app),
                createAnalytics(app),
            )
        }
    }

    private fun createAuthProvider(context: Context): VkpnsAuthProvider {
        return object: VkpnsAuthProvider {
        }
    }

    private fun createAnalytics(context: Context): VkpnsAnalytics {
        // The app's analytics are wrapped in MailVkpnsAnalytics to match the VkpnsAnalytics type
        // the SDK takes.
        val analytics = MailAppDependencies.analytics(context)
        return MailVkpnsAnalytics(analytics)
    }

    companion object {
        private val log = ru.pelraro.util.log.Log.getLog(SetUpVkpnsHostSdk::class.java)
    }
}

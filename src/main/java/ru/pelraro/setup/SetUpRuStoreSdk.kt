/*
 * Initializes the RuStore SDK only when three conditions hold: Features resolves a connector, the
 * configuration enables the SDK, and the configured token is not null or blank. If any check
 * fails, setUp returns with no effect. The preferred push host's package name and public key are
 * passed to the connector's setUp.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.rustoresdk.RuStoreSdkConnector
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.feature.Features

@LogConfig(logTag = "SetUpRuStoreSdk")
class SetUpRuStoreSdk : SetUp {

    override fun setUp(app: MailApplication) {
        val connector = Features.provider
            .resolve(RuStoreSdkConnector::class.java) ?: return
        val sdkConfig = ConfigurationRepository.from(app).configuration.ruStoreSdk
        if (sdkConfig.isEnabled) {
            val token = sdkConfig.token
            if (!token.isNullOrBlank()) {
                // If no preferred host is resolved, null package name and public key are passed
                // and logged.
                val hostInfo = app.pushComponent.vkpnsComponent.hostResolver.getPreferredHost()
                logger.i("Initializing RuStore SDK with host ${hostInfo?.packageName}")
                connector.setUpper.setUp(app, sdkConfig.token, hostInfo?.packageName, hostInfo?.pubKey)
            }
        }
    }

    companion object {
        private val logger = Log.getLog(SetUpRuStoreSdk::class.java)
    }
}

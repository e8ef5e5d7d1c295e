/*
 * Listens for configuration initialisation and then pushes the configured OAuth setting out to the
 * accounts known to the account-manager wrapper.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager

class SetUpOAuthSettings : SetUp {

    override fun setUp(app: MailApplication) {
        InitConfigurationRepoManager.getInstance(app).addListener {
            val configRepoProxy = ConfigurationRepository.from(app)
            val configuration = configRepoProxy.configuration

            // Copy the configured OAuth flag into every account's user data
            if (configuration.getOAuthSettingsVersion() != 0L) {
                // A settings version of 0L skips the write and leaves existing user data
                // untouched; any other version rewrites the value on every notification.
                val authenticatorWrapper = Authenticator.getAccountManagerWrapper(app)
                // Each account gets the text "true" or "false" under the "oauth_enabled" key, from
                // Boolean.toString.
                authenticatorWrapper.accounts.forEach { account ->
                    authenticatorWrapper.setUserData(
                            account,
                            "oauth_enabled",
                            configuration.isOAuthEnabled().toString(),
                    )
                }
            }
        }
    }
}

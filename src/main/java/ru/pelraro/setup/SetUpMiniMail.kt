/*
 * Creates the MiniMailManager service and keeps its on/off state in step with configuration.
 * Whenever InitConfigurationRepoManager notifies its listeners, the current mini-mail visibility
 * flag is read and passed to setTurnOn.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.ParseHosts
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.mini_mail.MiniMailManagerImpl
import ru.pelraro.mini_mail_api.MiniMailManager

class SetUpMiniMail : SetUpService<MiniMailManager>(MiniMailManager::class.java) {
    override fun createService(app: MailApplication): MiniMailManager =
            MiniMailManagerImpl(app).apply {
                InitConfigurationRepoManager
                        .getInstance(app)
                        .addListener {
                            val isMmVisibleFromSettings =
                                    ConfigurationRepository.from(app).configuration.isMiniMailVisible()
                            // The flag is read fresh on each notification, and ParseHosts is built
                            // with the fixed "on_premise" argument every time.
                            setTurnOn(isMmVisibleFromSettings, ParseHosts("on_premise"))
                        }
            }
}

/*
 * Applies configuration-driven resources and translations. perform only registers
 * applyTranslations as a listener on InitConfigurationRepoManager, so nothing is applied until
 * that manager invokes it. Each invocation rereads the configuration and then either refreshes
 * resources, enables the StringResourcesReplacer and loads translations, or only disables the
 * replacer.
 */
package ru.pelraro.setup.action

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.config.translations.LocalTranslationsStorage
import ru.pelraro.config.translations.RemoteTranslationsStorage
import ru.pelraro.config.translations.TranslationsRepository
import ru.pelraro.data.cache.MailResources
import ru.pelraro.data.cache.StringResourcesReplacer
import ru.pelraro.data.cache.StringsMerger
import javax.inject.Inject

class TranslationsAppStartup @Inject constructor(
    @ApplicationContext private val context: Context,
    private val initConfigRepoManager: InitConfigurationRepoManager,
    private val configRepo: ConfigurationRepository,
    private val stringResourcesReplacer: StringResourcesReplacer
) : AppStartup {
    override fun perform() {
        initConfigRepoManager.addListener(this::applyTranslations)
    }

    private fun applyTranslations() {
        // The application resources must be MailResources, or this cast throws ClassCastException.
        val resources = context.resources as MailResources

        val config = configRepo.configuration
        if (config.isDynamicStringsEnabled) {
            // Clearing runs first so the drawables and strings below are loaded after it. The
            // replacer is then enabled before translations are loaded.
            resources.clearMemcache()
            resources.loadDrawables(config.drawableResEntries)
            StringsMerger(resources, true, stringResourcesReplacer).merge(config.stringResEntries)

            stringResourcesReplacer.setEnabled(true)

            // Load dynamic translations
            TranslationsRepository(
                context,
                LocalTranslationsStorage(context),
                RemoteTranslationsStorage(context),
                stringResourcesReplacer)
                .loadTranslations()
        } else {
            stringResourcesReplacer.setEnabled(false)
        }
    }
}

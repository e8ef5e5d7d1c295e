/*
 * Initialises the anonymous feature manager and offers static sync and clear hooks. init builds a
 * config factory from the settings and runs setup on the computation executor, passing this
 * instance so the preferences provider can reach its context. Setup creates the config,
 * initialises the manager, then syncs according to the current login state.
 */
package com.vk.superapp.toggles

import android.content.Context

import com.vk.superapp.SuperappKitCommon
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.SuperappConfig
import com.vk.toggle.anonymous.AnonymousFeatureManager
import com.vk.toggle.internal.storage.FeatureRepository

class AnonymousFeatureManagerUtils(
    internal val context: Context,
    private val executorProvider: SuperappConfig.ExecutorProvider
) {

    private fun initFeatureManager(
        featureManager: AnonymousFeatureManager,
        configFactory: AnonymousFeatureManagerConfigFactory,
        utils: AnonymousFeatureManagerUtils
    ) {
        val config = configFactory.create(
            lazy {
                FeatureRepository.createPreferences(PreferencesProvider(utils))
            },
            featureManager
        )

        featureManager.init(config)

        featureManager.trySync(superappAuth.isLoggedIn())
    }

    fun init(anonymousFeatureSettings: SuperappConfig.AnonymousFeatureSettings) {
        val featureManager = anonymousFeatureSettings.anonymousFeatureManager

        val configFactory = AnonymousFeatureManagerConfigFactory(
            shouldPreloaded = anonymousFeatureSettings.shouldPreloaded,
            featuresProvider = anonymousFeatureSettings.featuresProvider,
            featureSourceProvider = UpdateSourceFactory
        )

        executorProvider.computationExecutor.execute {
            initFeatureManager(featureManager, configFactory, this)
        }
    }

    companion object {
        fun syncAfterLogout() {
            // Both hooks do nothing before SuperappKitCommon is initialised; after logout, sync
            // runs with false in place of the login state.
            if (SuperappKitCommon.isInitialized()) {
                SuperappKitCommon.config.anonymousFeatureSettings.anonymousFeatureManager.trySync(
                    false
                )
            }
        }

        fun clear() {
            if (SuperappKitCommon.isInitialized()) {
                SuperappKitCommon.config.anonymousFeatureSettings.anonymousFeatureManager.clearFeatures()
            }
        }
    }
}

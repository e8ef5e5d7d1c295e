/*
 * Builds a toggle manager config from fixed settings plus per-call inputs. The preload flag and
 * update source provider are stored once; the feature set is computed anew from the manager on
 * each create call, and the repository stays lazy.
 */
package com.vk.superapp.toggles

import com.vk.toggle.FeatureManager
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager
import com.vk.toggle.internal.storage.FeatureRepository

import kotlin.Lazy

class AnonymousFeatureManagerConfigFactory(
    private val shouldPreloaded: Boolean,
    private val featuresProvider: (ToggleManager) -> FeatureSet,
    private val featureSourceProvider: () -> FeatureManager.FeatureUpdateSource
) {

    fun create(
        storageRepositoryProvider: Lazy<FeatureRepository>,
        manager: ToggleManager
    ): ToggleManager.Config = ToggleManager.Config(
        storageRepositoryProvider = storageRepositoryProvider,
        shouldPreload = shouldPreloaded,
        features = featuresProvider(manager),
        featureUpdateSource = featureSourceProvider
    )
}

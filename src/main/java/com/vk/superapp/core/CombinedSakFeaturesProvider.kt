/*
 * Wraps a supplied feature-set factory so that each call combines its result with a new
 * SakFeatures built from the same ToggleManager.
 */
package com.vk.superapp.core

import com.vk.toggle.anonymous.SakFeatures
import com.vk.toggle.garbage.CombinedFeatureSet
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager

class CombinedSakFeaturesProvider(private val provider: (ToggleManager) -> FeatureSet) :
    (ToggleManager) -> CombinedFeatureSet {

    override fun invoke(toggleManager: ToggleManager): CombinedFeatureSet {
        return CombinedFeatureSet(provider(toggleManager), SakFeatures(toggleManager))
    }
}

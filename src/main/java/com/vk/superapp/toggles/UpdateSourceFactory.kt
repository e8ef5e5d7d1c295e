/*
 * Each invocation returns a new update source instance for the toggle manager.
 */
package com.vk.superapp.toggles

import com.vk.toggle.FeatureManager

internal object UpdateSourceFactory : () -> FeatureManager.FeatureUpdateSource {
    override fun invoke(): FeatureManager.FeatureUpdateSource = AnonymousFeatureMangerUpdateSource()
}

/*
 * Creates a new SakFeatures from the given ToggleManager on each call and keeps no state between
 * calls.
 */
package com.vk.superapp.core

import com.vk.toggle.anonymous.SakFeatures
import com.vk.toggle.internal.ToggleManager

object SakFeaturesProvider : (ToggleManager) -> SakFeatures {

    override fun invoke(manager: ToggleManager): SakFeatures {
        return SakFeatures(manager)
    }
}

package com.vk.toggle.anonymous

import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager

/** The toggles the SDK's own screens read, from the manager they were made with. */
class SakFeatures(manager: ToggleManager) : FeatureSet {

    init {
        managerSak = manager
    }

    override val keys: List<String>
        get() = Type.values().map { it.key }

    enum class Type(override val key: String) : FeatureSet.Key {
        FEATURE_OAUTH_TOGGLE("sak_oauth"),
        FEATURE_STRONG_PASSWORD("sak_strong_password");

        fun hasFeatureEnabled(): Boolean = managerSak.getFeature(this)?.enable == true
    }

    companion object {
        /** The manager of the last SakFeatures made; an empty one until then. */
        @JvmStatic
        @Volatile
        var managerSak: ToggleManager = ToggleManager("sak_toggles")
            private set
    }
}

package com.vk.toggle.disabler

import org.json.JSONObject

/** Tells whether the app crashed since the toggles were last applied. */
interface AutoFeatureDisablingDetector {
    fun hasCrash(): Boolean
    fun hasMaxCrashCount(): Boolean
    fun reset()
}

/** What the disabler remembers between starts. */
interface AutoFeatureDisablingSettings {
    var startToggleVersion: Int
    var lastRemoteVersion: Int
    var isFallback: Boolean
    var isNewAppVersion: Boolean
    val dangerousVersions: Set<Int>
    fun isDangerous(version: Int): Boolean = version in dangerousVersions
    fun addDangerousVersion(version: Int)
}

/** Told which toggles were switched back to their stable state. */
interface AutoFeatureDisablingReporter {
    fun featuresDisabled(features: HashMap<String, JSONObject>)
}

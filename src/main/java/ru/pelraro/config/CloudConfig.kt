/*
 * Mutable holder of cloud feature flags, a domain filter list and a space sync period; @Keep stops
 * code shrinking from removing or renaming it.
 */
package ru.pelraro.config

import androidx.annotation.Keep

@Keep
data class CloudConfig(
    var isSaveFolderChooserEnabled: Boolean,
    var isCloudUploadEnabled: Boolean,
    var isMailCloudSectionEnabled: Boolean,
    var spaceSyncPeriodInSeconds: Long,
    var isDomainsFilteringEnabled: Boolean,
    var domains: List<String>,
    var isCloudStoriesEnabled: Boolean,
    var isOpeningPdfInCloudEnabled: Boolean,
    var isAutoUploadEnabled: Boolean,
    var isAutoUploadIgnoredCloud: Boolean,
)

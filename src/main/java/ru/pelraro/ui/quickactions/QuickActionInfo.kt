/*
 * Describes how one quick action is shown: icon and optional label resource ids, colour set,
 * optional action string and a default flag.
 */
package ru.pelraro.ui.quickactions

import com.google.firebase.perf.metrics.resource.ResourceType

interface QuickActionInfo {

    @get:ResourceType
    val icon: Int

    val color: QuickActionColor

    @get:ResourceType
    val label: Int?

    val action: String?

    val isDefault: Boolean
}

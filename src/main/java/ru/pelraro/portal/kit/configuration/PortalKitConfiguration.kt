/*
 * Groups portal kit settings into one data class with read-only properties; every default that
 * names an app uses the MailApp identifier, and callers change individual settings through named
 * arguments or copy, leaving the others at their defaults.
 */
package ru.pelraro.portal.kit.configuration

import ru.pelraro.portal.app.adapter.AppAdapter

data class PortalKitConfiguration(
    val maxFragmentsCount: Int = 4,
    val baseServiceId: String = "MailApp",
    val apps: List<AppAdapter> = emptyList(),
    val homeAppId: String = "MailApp",
    val permanentApps: List<String> = listOf("MailApp"),
    val supportImapApps: List<String> = listOf("MailApp"),
    val supportChildApps: Set<String> = setOf("MailApp"),
    val prefetchApps: List<String> = emptyList(),
    val notificationsEnabledApps: Collection<String> = emptyList(),
    val appForcedPositions: Map<String, Int> = emptyMap(),
    val snowPromoEnabled: Boolean = false,
    val prefetchAppsTimeout: Long = 0,
    val isMarusiaTabLogoAnimationEnabled: Boolean = false
)

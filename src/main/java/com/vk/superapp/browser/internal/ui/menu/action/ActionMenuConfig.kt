/*
 * Bundles the app, recommendation data, hint flags and per-action toggles that
 * ActionMenuItemsFactory.createItems reads to build the menu list.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.superapp.api.dto.app.WebApiApplication

/**
 * The recommendations, their title and typeToggle may be null, and recommendationsLoaded is held
 * separately from the recommendations list.
 */
internal class ActionMenuConfig(
    val app: WebApiApplication,
    val recommendationsLoaded: Boolean,
    val isShowAddToProfileHint: Boolean,
    val isShowBadgesHint: Boolean,
    val recommendations: List<RecommendationItem>?,
    val recommendationsTitle: String?,
    val debugItemToggle: Toggle<OtherAction>,
    val favoritesToggle: Toggle<HorizontalAction>,
    val typeToggle: Toggle<HorizontalAction>?,
    val notificationsToggle: Toggle<OtherAction>,
    val deleteToggle: Toggle<OtherAction>,
    val addToProfileToggle: Toggle<OtherAction>,
    val badgesToggle: Toggle<OtherAction>,
    val recommendedToggle: Toggle<HorizontalAction>,
)

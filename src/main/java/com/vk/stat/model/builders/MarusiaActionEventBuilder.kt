/*
 * Product action builder for Marusia events. It has three constructors, and each wraps its input
 * into a TypeAction for the given screen: a conversation item assembled from its parts, a reading
 * item, or a conversation item that is already built.
 */
package com.vk.stat.model.builders

import com.vk.stat.scheme.MobileOfficialAppsMarusiaStat
import com.vk.stat.scheme.SchemeStat

class MarusiaActionEventBuilder : ProductActionEventBuilder {
    /**
     * Builds the conversation item from its type, an optional link and an optional suggests item,
     * passing nulls through as given.
     */
    constructor(
        screen: SchemeStat.EventScreen,
        type: MobileOfficialAppsMarusiaStat.TypeConversationItem.Type,
        link: String? = null,
        suggestsItem: MobileOfficialAppsMarusiaStat.TypeSuggestsItem? = null
    ) : super(
        screen,
        SchemeStat.TypeAction.create(
            MobileOfficialAppsMarusiaStat.TypeConversationItem(type, link, suggestsItem)
        )
    )

    constructor(screen: SchemeStat.EventScreen, action: MobileOfficialAppsMarusiaStat.TypeReadingItem) : super(
        screen,
        SchemeStat.TypeAction.create(action)
    )

    constructor(
        screen: SchemeStat.EventScreen,
        action: MobileOfficialAppsMarusiaStat.TypeConversationItem
    ) : super(
        screen,
        SchemeStat.TypeAction.create(action)
    )
}

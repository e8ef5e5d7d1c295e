package com.vk.stat.model.builders

import com.vk.stat.scheme.SchemeStat

/**
 * Wraps the easter-egg info as an action on the given screen.
 */
class EasterEggsEventBuilder(screen: SchemeStat.EventScreen, info: SchemeStat.TypeEasterEggsItem) :
    ProductActionEventBuilder(screen, SchemeStat.TypeAction.create(info))

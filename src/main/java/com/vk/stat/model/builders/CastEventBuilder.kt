/*
 * Product action builder for cast events, always reported against the NOWHERE screen.
 */
package com.vk.stat.model.builders

import com.vk.stat.scheme.SchemeStat

class CastEventBuilder(castEventItem: SchemeStat.TypeCastEventItem) :
    ProductActionEventBuilder(SchemeStat.EventScreen.NOWHERE, SchemeStat.TypeAction.create(castEventItem))

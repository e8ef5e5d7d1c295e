/*
 * Product action builder that wraps a caller-ID event item into a TypeAction for the given screen.
 */
package com.vk.stat.model.builders

import com.vk.stat.scheme.SchemeStat

internal class CallerIdEventBuilder(screen: SchemeStat.EventScreen, callerIdEventItem: SchemeStat.TypeCallerIdEventItem) :
    ProductActionEventBuilder(screen, SchemeStat.TypeAction.create(callerIdEventItem))

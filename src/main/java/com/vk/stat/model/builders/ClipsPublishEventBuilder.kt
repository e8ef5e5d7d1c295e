/*
 * Product action builder that wraps a clip-publish item into a TypeAction tied to the source
 * screen.
 */
package com.vk.stat.model.builders

import com.vk.stat.scheme.MobileOfficialAppsClipsStat
import com.vk.stat.scheme.SchemeStat

internal class ClipsPublishEventBuilder(
    screenSource: SchemeStat.EventScreen,
    item: MobileOfficialAppsClipsStat.TypeClipPublishItem
) : ProductActionEventBuilder(screenSource, SchemeStat.TypeAction.create(item))

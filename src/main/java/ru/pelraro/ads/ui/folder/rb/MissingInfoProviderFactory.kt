/*
 * Picks the missing-info provider for an ad type: the three RB server image types get the
 * image-only variant, and every other type gets the common one.
 */
package ru.pelraro.ads.ui.folder.rb

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.ui.folder.rb.big.RbImageOnlyMissingInfoProvider

object MissingInfoProviderFactory {
    fun createProvider(type: AdProviderType): RbCommonMissingInfoProvider = when (type) {
        AdProviderType.RB_SERVER_BIG_IMAGE,
        AdProviderType.RB_SERVER_WIDE_IMAGE,
        AdProviderType.RB_SERVER_EXPANDABLE -> RbImageOnlyMissingInfoProvider()

        else -> RbCommonMissingInfoProvider()
    }
}

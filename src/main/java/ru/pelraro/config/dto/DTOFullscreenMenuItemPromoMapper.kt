/*
 * Maps each fullscreen menu item promo DTO, in order, to a Configuration.FullscreenMenuItemPromo,
 * converting the showing frequency from minutes to milliseconds; an empty list gives an empty
 * list.
 */
package ru.pelraro.config.dto

import java.util.concurrent.TimeUnit

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

private typealias DTOFullscreenMenuItemPromos = DTOConfiguration.Config.FullscreenMenuItemPromos

class DTOFullscreenMenuItemPromoMapper
    : DTOMapper<List<DTOFullscreenMenuItemPromos>, List<Configuration.FullscreenMenuItemPromo>> {

    override fun map(from: List<DTOFullscreenMenuItemPromos>): List<Configuration.FullscreenMenuItemPromo> {
        return from.map(::toFullscreenMenuItemPromo)
    }

    private fun toFullscreenMenuItemPromo(from: DTOFullscreenMenuItemPromos): Configuration.FullscreenMenuItemPromo {
        // showingFrequency is read as minutes and widened to Long before conversion, so 30 becomes
        // 1,800,000 ms.
        return Configuration.FullscreenMenuItemPromo(
            from.promoId,
            from.promoTitle,
            from.promoDescription,
            from.maxShowingNumber,
            TimeUnit.MINUTES.toMillis(from.showingFrequency.toLong()),
            from.menuItemId
        )
    }
}

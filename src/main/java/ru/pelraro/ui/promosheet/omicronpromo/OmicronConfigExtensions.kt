/*
 * Maps a nullable promo to its type name lowercased under Locale.ROOT, or "unknown" for null.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import ru.pelraro.config.Configuration
import java.util.Locale

fun Configuration.OmicronPromo?.toPromoTypeName(): String {
    if (this == null) {
        return "unknown"
    }
    return getType().name.lowercase(Locale.ROOT)
}

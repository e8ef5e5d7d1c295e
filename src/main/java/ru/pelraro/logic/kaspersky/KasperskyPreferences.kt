/*
 * Abstracts where the Kaspersky promo shown count is stored.
 */
package ru.pelraro.logic.kaspersky

interface KasperskyPreferences {

    var promoShownCount: Int
}

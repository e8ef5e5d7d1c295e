/*
 * Preference key marking that the forced first showing of the promo has already happened.
 */
package ru.pelraro.ui.multiaccpromo

internal const val MULTIACC_PROMO_FORCE_SHOW = "multiacc_promo_force_show"

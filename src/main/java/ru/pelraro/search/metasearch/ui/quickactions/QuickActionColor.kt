/*
 * Color resource ids for a quick action: three public defaults that SwipeHelper draws with, and
 * optional private right-side overrides.
 */
package ru.pelraro.search.metasearch.ui.quickactions

import ru.pelraro.search.metasearch.R

class QuickActionColor(
    val defaultIconTint: Int = R.color.f,
    val defaultTextColor: Int = R.color.a,
    val defaultBackgroundColor: Int = R.color.k,
    private val rightBackgroundColor: Int? = null,
    private val rightIconTint: Int? = null,
    private val rightTextColor: Int? = null
)

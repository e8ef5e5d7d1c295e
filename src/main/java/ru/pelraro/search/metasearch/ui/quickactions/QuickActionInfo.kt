/*
 * One quick action button's icon and label resources, its colors and its analytics action type.
 */
package ru.pelraro.search.metasearch.ui.quickactions

import ru.pelraro.search.metasearch.util.analytics.SelectActionType

interface QuickActionInfo {

    val icon: Int

    val color: QuickActionColor

    val label: Int?

    val actionType: SelectActionType?
}

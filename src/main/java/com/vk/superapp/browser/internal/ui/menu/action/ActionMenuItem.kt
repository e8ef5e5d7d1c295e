/*
 * Defines the four kinds of rows in the action menu, each fixing its view type for the adapter and
 * its itemId for diffing.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import com.vk.common.list.RecyclerItem

internal sealed class ActionMenuItem(override val viewType: Int) : RecyclerItem() {

    data class Header(
        val title: String,
        val iconUrl: String,
        val canShowMore: Boolean
    ) : ActionMenuItem(HEADER_VIEW_TYPE) {
        /**
         * Fixed ids make a new Header match the old one in a diff, so it shows as a change in
         * place rather than a removal and an insert.
         */
        override val itemId = HEADER_ID
    }

    data class Recommendations(
        val title: String?,
        val data: List<RecommendationItem>
    ) : ActionMenuItem(RECOMMENDATIONS_VIEW_TYPE) {
        override val itemId = RECOMMENDATIONS_ID
    }

    data class HorizontalActions(
        val actions: List<HorizontalAction>
    ) : ActionMenuItem(BASE_ACTIONS_VIEW_TYPE) {
        override val itemId = HORIZONTAL_ACTIONS_ID
    }

    data class OtherActions(
        val action: OtherAction,
        val showHint: Boolean = false
    ) : ActionMenuItem(OTHER_ACTIONS_VIEW_TYPE) {
        /**
         * The row takes its id from its action, so two rows whose actions share an id are treated
         * as the same item.
         */
        override val itemId = action.id
    }

    companion object {
        const val HEADER_VIEW_TYPE = 0
        const val RECOMMENDATIONS_VIEW_TYPE = 1
        const val BASE_ACTIONS_VIEW_TYPE = 2
        const val OTHER_ACTIONS_VIEW_TYPE = 3

        const val HEADER_ID = 1L
        const val RECOMMENDATIONS_ID = 2L
        const val HORIZONTAL_ACTIONS_ID = 3L
    }
}

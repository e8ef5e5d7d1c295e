/*
 * Builds the four kinds of more-tab cards, each given the action its tap should run; only payments
 * takes its description from the caller.
 */
package ru.pelraro.ui.moretab

interface MoreTabListItemsFactory {
    fun createCleanmasterItem(clickAction: () -> Unit): MoreTabListItem
    fun createMiniAppsItem(clickAction: () -> Unit): MoreTabListItem
    fun createPaymentsItem(description: String?, clickAction: () -> Unit): MoreTabListItem
    fun createCallsItem(clickAction: () -> Unit): MoreTabListItem
}

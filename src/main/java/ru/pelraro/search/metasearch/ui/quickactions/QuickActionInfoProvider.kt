/*
 * The seven quick actions a mail row may show; SwipeHelper picks from these for each swiped row.
 */
package ru.pelraro.search.metasearch.ui.quickactions

interface QuickActionInfoProvider {

    val readAction: QuickActionInfo

    val unreadAction: QuickActionInfo

    val unflagAction: QuickActionInfo

    val flagAction: QuickActionInfo

    val moveAction: QuickActionInfo

    val spamAction: QuickActionInfo

    val deleteAction: QuickActionInfo
}

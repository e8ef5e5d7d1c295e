/*
 * Variant of the swipe-to-right quick action use case that returns no action holders when the
 * option is NONE. For any other option it defers to QuickActionsSwipeToRightUseCase, built with
 * the same data manager, info provider and actions factory.
 */
package ru.pelraro.ui.quickactions

import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter

class QaSwipeToRightUseCaseExternalSearch(dataManager: CommonDataManager,
                                           quickActionInfoProvider: QuickActionInfoProvider,
                                           itemActionsFactory: MailsActionsFactory
) : QuickActionsSwipeToRightUseCase(dataManager, quickActionInfoProvider, itemActionsFactory) {

    /**
     * On NONE the parent is never called, so none of its building runs; for any other option the
     * parent's list is returned unchanged.
     */
    override fun buildActions(option: QuickActionOption, message: MailItem<*>?): List<QuickActionsAdapter.ActionHolder> {
        return if (option == QuickActionOption.NONE) emptyList() else super.buildActions(option, message)
    }
}

/*
 * Implements the category-change listener with callbacks that do nothing, so a dialog without a
 * context can still accept category changes without showing messages.
 */
package ru.pelraro.ui.fragments.mailbox.category

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MetaThreadCategory

class EmptyCategoryChangeReporter : SelectCategoryPresenter.CategoryChangedListener {
    override fun onTransactionCategoryChanged(category: MailItemTransactionCategory) = Unit

    override fun onCategoryRemoved() = Unit

    override fun onMetaThreadCategoryChanged(category: MetaThreadCategory) = Unit
}

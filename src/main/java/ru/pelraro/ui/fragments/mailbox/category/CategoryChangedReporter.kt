/*
 * Turns category-change callbacks into short user-facing messages: each callback looks up a
 * localized title from a string resource and passes the formatted text to the AppReporter builder,
 * which shows it.
 */
package ru.pelraro.ui.fragments.mailbox.category

import android.content.Context

import com.fly.app.mail.R

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MetaThreadCategory
import ru.pelraro.util.reporter.AppReporter

class CategoryChangedReporter(context: Context) : SelectCategoryPresenter.CategoryChangedListener {
    private val context = context

    override fun onTransactionCategoryChanged(category: MailItemTransactionCategory) {
        // Nothing is shown when the category has no transaction info or no title resource, because
        // both steps are null-checked.
        category.transactionInfo?.titleRes?.let { title ->
            val categoryName = context.getString(title)
            showCategoryChanged(categoryName)
        }
    }

    private fun showCategoryChanged(categoryName: String) {
        AppReporter.getInstance(context).createBuilder()
            .setText(context.getString(R.string.category_has_been_changed, categoryName)).show()
    }

    /**
     * A removal carries no category name, so it shows a fixed message instead of going through
     * showCategoryChanged.
     */
    override fun onCategoryRemoved() {
        AppReporter.getInstance(context).createBuilder()
            .setText(context.getString(R.string.category_has_been_removed)).show()
    }

    override fun onMetaThreadCategoryChanged(category: MetaThreadCategory) {
        val categoryName = category.categoryInfo.titleResId.let(context::getString)
        showCategoryChanged(categoryName)
    }
}

/*
 * Defines the contract between the category dialog and its presenter. The presenter receives
 * selection, highlight, cancel and dismiss events. The View shows categories grouped by Type and
 * either returns a metathread choice or asks for confirmation of a transaction category. A
 * CategoryChangedListener is told the outcome.
 */
package ru.pelraro.ui.fragments.mailbox.category

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.io.Serializable

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MetaThreadCategory

interface SelectCategoryPresenter {

    fun selectCategory(item: View.ViewModel)

    fun onDismissed()

    fun highlightCategory(currentCategory: View.ViewModel)

    fun onCancelled()

    interface View {

        fun showCategories(cats: Map<ViewModel.Type, List<ViewModel>>)

        fun onMetaThreadCategorySelected(selectedCategory: MetaThreadCategory?)

        fun showConfirmation(toConfirm: MailItemTransactionCategory?)

        // Serializable so view models can be stored in dialog arguments and in result intents.
        interface ViewModel : Serializable {

            @get:DrawableRes
            val icon: Int

            @get:ColorInt
            val iconTintColor: Int

            @get:StringRes
            val name: Int

            val type: Type

            val isHighlighted: Boolean

            enum class Type {
                METATHREAD,
                TRANSACTION,
                NO_CATEGORY
            }
        }
    }

    interface CategoryChangedListener {
        fun onTransactionCategoryChanged(category: MailItemTransactionCategory)

        fun onCategoryRemoved()

        fun onMetaThreadCategoryChanged(category: MetaThreadCategory)
    }
}

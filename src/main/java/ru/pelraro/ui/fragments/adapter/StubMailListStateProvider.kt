/*
 * Implements MailListStateProvider with fixed answers: nothing is selected, there is no edit,
 * multi-select or loading state, and the item count is zero. Selection changes are ignored.
 */
package ru.pelraro.ui.fragments.adapter

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider

class StubMailListStateProvider : MailListStateProvider {
    override fun isFolderSelected(id: String): Boolean = false

    override fun isEditMode(): Boolean = false

    override fun isMultiSelect(): Boolean = false

    override fun getItemCount2(): Int = 0

    override fun isLoading(): Boolean = false

    override fun isItemSelected(message: MailListItem<*>): Boolean = false

    override fun setItemSelected(message: MailListItem<*>?, selected: Boolean, notify: Boolean, reason: OnMailItemSelectedListener.SelectionChangedReason?) {
    }

    override fun isSelectionEnabled(): Boolean = false

    /**
     * Unlike the other checks, this reports every folder id as present.
     */
    override fun hasFolder(id: String): Boolean = true
}

/*
 * Contract for a mail list filter source: count, select, read and reset filters, react to folder
 * selection, and refresh.
 */
package ru.pelraro.ui.fragments.adapter

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.ui.fragments.mailbox.filter.Filter

interface MailListFiltersAdapter {

    fun getFilterCount(): Int

    fun selectFilter(filterPosition: Int)

    fun onFolderSelected(folder: MailBoxFolder)

    fun getFilter(): Filter

    fun resetFilter()

    fun hasActiveFilter(): Boolean

    fun refresh()
}

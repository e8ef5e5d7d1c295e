/*
 * Describes the mail filter bar through three values: the search type, whether any advanced filter
 * is set, and whether the advanced panel is open. Instances are compared by these three values,
 * which lets the view model skip publishing a state equal to the current one. The default is ALL,
 * with nothing selected and the panel collapsed.
 */
package ru.pelraro.search.metasearch.ui.mailfilters

import ru.pelraro.search.metasearch.data.model.MailFiltersData

/**
 * Immutable
 */
class MailFiltersViewState(
        val mailFiltersSearchType: MailFiltersData.SearchType,
        val isAnyAdvancedFilterSelected: Boolean,
        val isAdvancedFiltersExpanded: Boolean
) {
    /**
     * Builds a new instance from its arguments alone; no field of the receiver is read.
     */
    fun withFilters(
            mailFiltersSearchType: MailFiltersData.SearchType,
            isAnyAdvancedFilterSelected: Boolean,
            isAdvancedFiltersExpanded: Boolean
    ): MailFiltersViewState {
        return MailFiltersViewState(
                mailFiltersSearchType,
                isAnyAdvancedFilterSelected,
                isAdvancedFiltersExpanded
        )
    }

    companion object {

        private val DEFAULT = MailFiltersViewState(
                mailFiltersSearchType = MailFiltersData.SearchType.ALL,
                isAnyAdvancedFilterSelected = false,
                isAdvancedFiltersExpanded = false
        )

        /**
         * Returns the same shared default instance on every call.
         */
        fun getDefault(): MailFiltersViewState {
            return DEFAULT
        }
    }

    /**
     * Value equality over all three fields; hashCode below combines the same fields, so equal
     * states hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MailFiltersViewState) return false

        if (mailFiltersSearchType != other.mailFiltersSearchType) return false
        if (isAnyAdvancedFilterSelected != other.isAnyAdvancedFilterSelected) return false
        if (isAdvancedFiltersExpanded != other.isAdvancedFiltersExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mailFiltersSearchType.hashCode()
        result = 31 * result + if (isAnyAdvancedFilterSelected) 1 else 0
        result = 31 * result + if (isAdvancedFiltersExpanded) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MailFiltersViewState(" +
                "mailFiltersSearchType=$mailFiltersSearchType, " +
                "isAnyAdvancedFilterSelected=$isAnyAdvancedFilterSelected, " +
                "isAdvancedFiltersExpanded=$isAdvancedFiltersExpanded" +
                ")"
    }
}

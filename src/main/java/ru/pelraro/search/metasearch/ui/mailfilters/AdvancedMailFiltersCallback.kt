/*
 * Lets the mail filters UI ask its host which filters are offered, and have the host pick a date
 * range or folder, with each choice returned through a callback.
 */
package ru.pelraro.search.metasearch.ui.mailfilters

import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

public interface AdvancedMailFiltersCallback {
    public val isDatesFilterAvailable: Boolean
    public val isFolderFilterAvailable: Boolean
    public fun pickDatesRange(
        selectedDatesRange: AdvancedFiltersView.DatesRange?,
        onSelected: (AdvancedFiltersView.DatesRange) -> Unit
    )

    public fun pickFolder(onSelected: (AdvancedFiltersView.FolderData) -> Unit)
}

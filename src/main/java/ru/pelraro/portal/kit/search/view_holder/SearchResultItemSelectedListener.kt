/*
 * Gives the search adapter a mail selection listener that ignores both selection mode and
 * selection range changes, so selecting search results triggers nothing through it.
 */
package ru.pelraro.portal.kit.search.view_holder

import ru.pelraro.logic.content.OnMailItemSelectedListener

class SearchResultItemSelectedListener : OnMailItemSelectedListener {

    override fun onSelectionModeChanged(selection: Boolean) {
        // do nothing
    }

    override fun onSelectionChanged(
        from: Int,
        to: Int,
        reason: OnMailItemSelectedListener.SelectionChangedReason,
        updatingDataSetAllowed: Boolean
    ) {
        // do nothing
    }

}

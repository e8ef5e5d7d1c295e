/*
 * Contract for reading the grouping setting and for raising or clearing a flag when it changes.
 */
package ru.pelraro.ui.fragments.mailbox.grouping

import kotlinx.coroutines.flow.StateFlow

interface GroupingInteractor {

    val groupingState: StateFlow<Boolean>

    fun isGroupingEnabled(): Boolean

    fun checkPrefUpdated()

    fun clearPrefUpdate()
}

/*
 * Sets span sizes for the actions grid. Only the last position spans two columns, and only when
 * the action count is odd. For example, with 5 actions and lastPosition 4, position 4 gets span 2,
 * so the lone final item fills its row.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import androidx.recyclerview.widget.GridLayoutManager
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action

internal class NewActionsDrawerFillActionsGridClosure1x1(
    private val lastPosition: Int,
    private val actions: List<Action>
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int) = when {
        position == lastPosition && actions.size % 2 == 1 -> 2
        else -> 1
    }
}

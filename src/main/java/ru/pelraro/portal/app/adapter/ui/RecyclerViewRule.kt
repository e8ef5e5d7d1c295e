/*
 * Rule that holds only while the list sits between its ends, judged from the child views currently
 * attached.
 */
package ru.pelraro.portal.app.adapter.ui

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewRule(private val recyclerView: RecyclerView) : Rule {

    /**
     * False at either end; for example, 20 items with children at positions 5 to 9 gives true.
     */
    override val isSatisfied: Boolean
        get() = !(isAtTop(recyclerView) || isAtBottom(recyclerView))

    /**
     * True when the last attached child's holder position equals itemCount - 1; with no children,
     * getChildAt returns null and this gives false.
     */
    private fun isAtBottom(recyclerView: RecyclerView): Boolean {
        val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
        lastChild?.let {
            if (recyclerView.getChildViewHolder(it).position == recyclerView.adapter!!.itemCount - 1) {
                return true
            }
        }
        return false
    }

    private fun isAtTop(recyclerView: RecyclerView): Boolean {
        val firstChild = recyclerView.getChildAt(0)
        // An empty adapter or no attached child also counts as being at the top.
        return recyclerView.adapter!!.itemCount == 0 || firstChild == null || recyclerView.getChildViewHolder(firstChild).position == 0
    }

}

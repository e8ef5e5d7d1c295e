/*
 * Holds the views of one app row and fills them from an AppItem, while the adapter wires the
 * toggler and the reorder handle to its listeners. The toggler icon shows the app's state, and the
 * reorder handle appears only on rows that can be dragged.
 */
package ru.pelraro.portal.kit.view.chooser

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.pelraro.portal.kit.R

class AppViewHolder(itemView: View) : AppsChooserViewHolder<AppItem>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.app_title)
    private val chooseIconView: ImageView = itemView.findViewById(R.id.app_to_choose_icon)
    val togglerView: ImageView = itemView.findViewById(R.id.app_toggler)
    val reorderView: View = itemView.findViewById(R.id.reorder_app)

    /**
     * Permanent is checked before chosen, so a permanent app that is also chosen gets the
     * permanent icon and label.
     */
    private fun getStateIconAndLabel(item: AppItem): Pair<Int, String> {
        return when {
            item.isPermanent -> Pair(R.drawable.ic_app_permanent, "permanent")
            item.isChosen -> Pair(R.drawable.ic_app_chosen, "chosen")
            else -> Pair(R.drawable.ic_app_not_chosen, "not_chosen")
        }
    }

    fun bind(context: Context, item: AppItem) {
        titleView.text = context.getString(item.appNameRes)
        chooseIconView.setImageResource(item.appIconRes)
        val (togglerIconRes, togglerState) = getStateIconAndLabel(item)
        togglerView.setImageResource(togglerIconRes)
        togglerView.tag = togglerState
        // INVISIBLE keeps the handle's layout space. The condition is the same rule the adapter's
        // isDraggable applies to app rows.
        reorderView.visibility = if (item.isChosen && !item.isPermanent) View.VISIBLE else View.INVISIBLE
    }
}

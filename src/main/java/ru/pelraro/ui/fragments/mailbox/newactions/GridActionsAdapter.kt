/*
 * Shows a list of actions as RecyclerView items, each a clickable container with an icon and a
 * title, and reports taps to the ItemClickListener as the action's type. setActions replaces the
 * whole list and redraws every item. Each view holder records the title's default typeface and
 * text colors when it is created. Non-highlighted actions are reset to those defaults, and
 * highlighted ones get the shared medium font, a highlighted drawable state and an optional theme
 * text color.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.uikit.view.HightLightedLayout
import ru.pelraro.util.resolveThemeColor

class GridActionsAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<GridActionsAdapter.GridActionViewHolder>() {

    private val actions = mutableListOf<Action>()
    /**
     * Loaded once per adapter and shared by every holder, but only applied to highlighted titles.
     */
    private val typeface : Typeface? = ResourcesCompat.getFont(context, com.vk.qr.R.font.vk_roboto_medium)

    inner class GridActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Read when the holder is created, before any bind changes the title, so the else branch
        // of bind has the layout's own typeface to go back to.
        private val defaultTypeface: Typeface? = itemView.findViewById<TextView>(R.id.action_name).typeface
        private val defaultTextColors = itemView.findViewById<TextView>(R.id.action_name).textColors

        private fun bindContentDescription(itemView: View, actionContentDescription: String) {
            itemView.contentDescription = actionContentDescription
            // Screen readers then announce the container as a button, matching its click
            // behaviour.
            AccessibilityUtils.setAccessibilityRole(itemView, Button::class.java)
        }

        // Highlight state is switched on for highlighted actions and restored to the layout's
        // defaults otherwise, so a recycled holder does not keep a previous action's look.
        fun bind(action: Action) {
            val actionContainer = itemView.findViewById<HightLightedLayout>(com.vk.qr.R.id.action_container)
            // The listener is replaced on every bind, so a recycled holder reports the type of the
            // action it shows now.
            actionContainer.setOnClickListener {
                itemClickListener.onActionSelected(action.type)
            }
            // Applied only when the action sets one; a null value leaves the container's current
            // background as it is.
            action.backgroundRes?.let {
                actionContainer.setBackgroundResource(it)
            }
            val actionIcon = itemView.findViewById<ImageView>(com.vk.search.R.id.action_icon)
            actionIcon.setImageResource(action.drawableResId)
            val actionName = itemView.findViewById<TextView>(R.id.action_name)
            // The resolved title is used both as the visible text and as the accessibility
            // description.
            val actionContentDescription = context.getString(action.titleResId)
            actionName.text = actionContentDescription
            if (action.isHighlighted) {
                // Merging the highlighted attribute into the icon's state lets a state-list
                // drawable pick its highlighted variant.
                actionIcon.setImageState(highlightedAttrs, true)
                actionContainer.setHightLighted(true)
                actionName.typeface = typeface
                // The color is changed only when the action names a theme attribute; otherwise the
                // title keeps its current color.
                action.highlightedTextColorAttr?.let { actionName.setTextColor(context.resolveThemeColor(it)) }
            } else {
                // An empty state with merge set to false clears the highlighted attribute added by
                // an earlier bind.
                actionIcon.setImageState(IntArray(0), false)
                actionContainer.setHightLighted(false)
                actionName.typeface = defaultTypeface
                actionName.setTextColor(defaultTextColors)
            }
            // Set on the container, not the holder root, because the container is the element that
            // takes clicks.
            bindContentDescription(actionContainer, actionContentDescription)
        }
    }

    interface ItemClickListener {
        fun onActionSelected(actionType: ActionType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridActionViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.new_action_grid_item,
            parent,
            false
        )
        return GridActionViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setActions(newActions: List<Action>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not show until setActions is called again.
        actions.clear()
        actions.addAll(newActions)
        // Every item is rebound, with no diffing against the previous list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GridActionViewHolder, position: Int) {
        holder.bind(actions[position])
    }

    override fun getItemCount() = actions.size

    companion object {
        /**
         * A one-element state set, built once and shared by all holders.
         */
        private val highlightedAttrs = intArrayOf(R.attr.hightlighted)
    }
}

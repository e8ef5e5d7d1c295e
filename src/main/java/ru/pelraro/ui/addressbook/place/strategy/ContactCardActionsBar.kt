package ru.pelraro.ui.addressbook.place.strategy

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import ru.pelraro.config.Configuration
import ru.pelraro.ui.addressbook.card.ActionClickListener
import ru.pelraro.ui.addressbook.model.Action

/**
 * The buttons of the contact card, side by side in equal widths: the first actions get a button
 * each, the rest are offered through "more".
 */
class ContactCardActionsBar(
    private val container: ViewGroup,
    private val listener: ActionClickListener,
    @Suppress("unused") private val actionsConfig: Configuration.ActionsConfig
) {

    private var extraActions: List<Action> = emptyList()

    fun setActions(actions: List<Action>) {
        container.removeAllViews()
        val shown = if (actions.size > MAX_BUTTONS) actions.take(MAX_BUTTONS - 1) + Action.More else actions
        extraActions = actions - shown.toSet()
        val ids = shown.map { View.generateViewId() }
        shown.forEachIndexed { i, action ->
            // a horizontal chain: each button lies between its neighbours (the first and last at the block's edges)
            val params = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                if (i == 0) startToStart = PARENT_ID else startToEnd = ids[i - 1]
                if (i == ids.lastIndex) endToEnd = PARENT_ID else endToStart = ids[i + 1]
                topToTop = PARENT_ID
            }
            container.addView(Button(container.context).apply {
                id = ids[i]
                setText(action.titleRes)
                setOnClickListener { listener.onActionClicked(action) }
            }, params)
        }
    }

    fun getAvailableActions(): List<Action>? = extraActions

    private companion object {
        const val MAX_BUTTONS = 4
    }
}

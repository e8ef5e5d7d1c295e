package ru.pelraro.ui.addressbook.place.strategy

import android.view.ViewGroup
import android.widget.Button
import ru.pelraro.config.Configuration
import ru.pelraro.ui.addressbook.card.ActionClickListener
import ru.pelraro.ui.addressbook.model.Action

/**
 * The buttons of the contact card: the first actions get a button each, the rest are offered
 * through "more".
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
        for (action in shown) {
            container.addView(Button(container.context).apply {
                setText(action.titleRes)
                setOnClickListener { listener.onActionClicked(action) }
            })
        }
    }

    fun getAvailableActions(): List<Action>? = extraActions

    private companion object {
        const val MAX_BUTTONS = 4
    }
}

package ru.pelraro.ui.addressbook.card

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.pelraro.ui.addressbook.model.Action

/** Lists further actions of the contact card; the chosen one goes to the target fragment. */
class MoreOptionsDialog : DialogFragment() {

    private var actions: List<Action> = emptyList()

    fun setActions(actions: List<Action>) {
        this.actions = actions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (savedInstanceState?.getSerializable(KEY_ACTIONS) as? ArrayList<Action>)?.let { actions = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_ACTIONS, ArrayList(actions))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titles = actions.map { getString(it.titleRes) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(titles) { _, which ->
                @Suppress("DEPRECATION")
                (targetFragment as? ActionClickListener)?.onActionClicked(actions[which])
            }
            .create()
    }

    private companion object {
        const val KEY_ACTIONS = "actions"
    }
}

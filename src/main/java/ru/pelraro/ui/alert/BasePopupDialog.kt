package ru.pelraro.ui.alert

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A popup of title, text and two buttons: the action and the close button. Subclasses give the
 * texts and react to the buttons, under either pair of names (description/message,
 * action/add-account, close/sign-out).
 */
abstract class BasePopupDialog : DialogFragment() {

    private var shownReported = false

    abstract fun getTitle(): String

    open fun getDescription(): String = getMessage()

    open fun getMessage(): String = ""

    open fun getActionText(): String = getAddAccountButtonText()

    open fun getAddAccountButtonText(): String = ""

    open fun getCloseText(): String = getSignOutButtonText()

    open fun getSignOutButtonText(): String = ""

    open fun onActionClicked() = onAddAccountClicked()

    open fun onAddAccountClicked() {}

    open fun onCloseClicked() = onSignOutClicked()

    open fun onSignOutClicked() {}

    open fun onDialogShown() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        shownReported = savedInstanceState != null
        return AlertDialog.Builder(requireContext())
            .setTitle(getTitle())
            .setMessage(getDescription())
            .setPositiveButton(getActionText()) { _, _ -> onActionClicked() }
            .setNegativeButton(getCloseText()) { _, _ -> onCloseClicked() }
            .create()
    }

    override fun onStart() {
        super.onStart()
        if (!shownReported) {
            shownReported = true
            onDialogShown()
        }
    }
}

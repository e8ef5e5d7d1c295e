package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

/**
 * No-op callback for when the toolbar promote dialog finishes; it holds no state, so one shared
 * instance serves every caller.
 */
internal object ToolbarPromoteDialogOnFinishClosure : () -> Unit {
    override fun invoke() {
        // Nothing to do when the dialog finishes
    }
}

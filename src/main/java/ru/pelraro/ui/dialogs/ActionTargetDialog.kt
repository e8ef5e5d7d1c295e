/*
 * Runs a search-result action from its arguments without showing any dialog window, then passes
 * the undo offer on to the host activity's snackbar. onCreate executes the serialized action
 * through an ActionLauncher, but only on a first creation. When the action reports an undoable
 * result, onUndoShown builds a snackbar whose button calls execute2 and whose dismissal calls
 * flush, plays an optional sound, and dismisses this fragment. An activity result for one of the
 * action's request codes carries an undo token, which is looked up in the detachable registry and
 * reattached to this fragment as listener.
 */
package ru.pelraro.ui.dialogs

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.fly.app.mail.R
import ru.pelraro.logic.cmd.UndoListener
import ru.pelraro.logic.cmd.Undoable
import ru.pelraro.logic.content.Detachable
import ru.pelraro.snackbar.SnackbarAdapterCallback
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.adapter.SearchResultAction
import ru.pelraro.ui.fragments.mailbox.ActionLauncher
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.util.DetachableRegistryImpl
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.sound.Sound
import ru.pelraro.util.sound.SoundService

@LogConfig(logTag = "ActionTargetDialog")
class ActionTargetDialog : AbstractAccessDialogFragment(), UndoListener {
    companion object {
        private val log = Log.getLog(ActionTargetDialog::class.java)

        /**
         * Stores the action under arg_action; runArgumentAction throws IllegalStateException if
         * the arguments are missing.
         */
        fun newInstance(action: SearchResultAction): ActionTargetDialog {
            val dialog = ActionTargetDialog()
            val args = Bundle()
            args.putSerializable("arg_action", action)
            dialog.arguments = args
            return dialog
        }
    }

    private val actionLauncher =
        ActionLauncher(this, DefaultMoveCompleteDialogFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment works without a window. When recreated with saved state, it does not run
        // the action again.
        showsDialog = false
        if (savedInstanceState == null) {
            runArgumentAction(arguments)
        }
    }

    private fun handleUndoResult(data: Intent?) {
        var token: String? = null
        if (data != null) {
            token = data.getStringExtra("extra_undo")
        }

        if (!TextUtils.isEmpty(token)) {
            // A non-empty token must parse as an integer; otherwise toInt throws
            // NumberFormatException.
            val rawToken = token!!.toInt()
            @Suppress("UNCHECKED_CAST")
            val detachable =
                DetachableRegistryImpl.getRegistry(context).retrieve(rawToken) as Detachable<Any>?
            detachable?.onAttach(this)
        }
    }

    private fun runArgumentAction(arguments: Bundle?) {
        log.i("Start action $arguments")
        if (arguments == null) {
            throw IllegalStateException("No arguments")
        }
        (arguments.getSerializable("arg_action") as SearchResultAction).execute(
            actionLauncher
        )
    }

    override fun onUndoShown(undoable: Undoable, message: String?, sound: Sound?) {
        log.d("Undo is ready")
        val listener =
            View.OnClickListener { undoable.execute2() }
        // The duration comes from the undo-duration setting. The host activity must implement
        // SnackbarUpdater, or the cast below throws.
        val snackbarParams = SnackbarParams()
            .setDuration(BaseSettingsActivity.getUndoDuration(context).toInt())
            .setMessage(message)
            .setAction(getString(R.string.undo_button), listener)
            .setCallback(SnackbarCallback(undoable))
        (activity as SnackbarUpdater).showParams(snackbarParams)

        if (sound != null) {
            SoundService.from(context).play(sound)
        }

        dismissAllowingStateLoss()
    }

    override fun onUndoDismissed() {
        log.d("Undo expired")
        dismissAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log.d("Result received request=$requestCode result=$resultCode data=$data")
        if (SearchResultAction.requestCodes.contains(requestCode)) {
            handleUndoResult(data)
        }
    }

    private class SnackbarCallback(private val mUndoable: Undoable) : SnackbarAdapterCallback() {

        override fun onShown() {
            log.d("Snackbar shown")
        }

        /**
         * Every dismissal calls flush on the undoable, including the one that follows a press of
         * the undo button.
         */
        override fun onDismissed() {
            log.d("Snackbar dismissed")
            mUndoable.flush()
        }
    }
}

/*
 * Shows an undo snackbar for commands that offer undo, and reattaches detachables named in an undo
 * intent. onUndoShown builds the snackbar parameters from settings, attaches a SnackbarCallback
 * that flushes the command when the snackbar goes away, and wires the undo button to the command's
 * execute2. handleUndoIntent looks up a registry entry by the numeric id in the "extra_undo" extra
 * and attaches it to this fragment.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fly.app.mail.R;

import ru.pelraro.logic.cmd.UndoListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.Detachable;
import ru.pelraro.snackbar.SnackbarAdapterCallback;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.DetachableRegistryImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.sound.Sound;
import ru.pelraro.util.sound.SoundService;

@LogConfig(logLevel = Level.D, logTag = "AbstractUndoHandlerFragment")
public class AbstractUndoHandlerFragment extends AbstractAccessFragment implements UndoListener {
	private static final Log LOG9 = Log.getLog(AbstractUndoHandlerFragment.class);

	@Override
	public void onUndoShown(Undoable cmd, String message, Sound sound) {
		// The duration comes from the undo settings and is narrowed to int for the snackbar
		// parameters.
		SnackbarParams params = new SnackbarParams()
				.setDuration((int) BaseSettingsActivity.getUndoSnackbarDuration(getContext()))
				.setMessage(message)
				.setCallback(new SnackbarCallback(cmd));
		View.OnClickListener onUndoPressed = v -> performUndo(cmd, v);
		params.setAction(getString(R.string.undo_button), onUndoPressed);
		((SnackbarUpdater) getActivity()).showParams(params);
		// The sound is optional; null means the snackbar is shown silently.
		if (sound != null) {
			SoundService.from(getContext()).play(sound);
		}
	}

	@Override
	public void onUndoDismissed() {

	}

	public void handleUndoIntent(Intent intent) {
		if (intent != null) {
			// The extra holds the registry id as a decimal string, e.g. "42" is parsed to id 42; a
			// non-numeric value makes Integer.parseInt throw NumberFormatException.
			String detachableId = intent.getStringExtra("extra_undo");
			if (!TextUtils.isEmpty(detachableId)) {
				int _detachableId = Integer.parseInt(detachableId);
				Detachable detachable = (Detachable) DetachableRegistryImpl.getRegistry(getContext()).retrieve(_detachableId);
				// An id with no registry entry is ignored.
				if (detachable != null) {
					detachable.onAttach(this);
				}
			}
		}
	}

	private static void performUndo(Undoable undoCmd, View v) {
		// The clicked view is not used; the command alone carries out the undo.
		undoCmd.execute2();
	}

	private static class SnackbarCallback extends SnackbarAdapterCallback {

		private final Undoable undoable;

		@Override
		public void onDismissed() {
			LOG9.d("onDismissed()");
			// Each dismissal of the snackbar flushes the command it was created for.
			undoable.flush();
		}

		@Override
		public void onShown() {
			LOG9.d("onShown()");
		}

		private SnackbarCallback(Undoable cmd) {
			undoable = cmd;
		}
	}
}

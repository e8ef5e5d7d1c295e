/*
 * Marks the selected entities as spam while this dialog is shown. executeCommand dispatches a
 * MarkSpamEvent; once data access is granted, the event builds an editor from the dialog's
 * EditorFactory and calls restore() on it. The event also serves as the completion callback. On
 * completion it plays the spam sound, dismisses the dialog, detaches, and sends RESULT_OK with the
 * editor factory to the target fragment.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;

public class MarkSpamCompleteDialog extends EntityEditorCompleteDialog {

	/**
	 * Puts the editor factory into the fragment arguments rather than a field, since arguments are
	 * restored when Android re-creates the fragment.
	 */
	static BaseCommandCompleteDialog newInstance(EditorFactory editorFactory) {
		MarkSpamCompleteDialog dialog = new MarkSpamCompleteDialog();
		dialog.setArguments(createArguments(editorFactory));
		return dialog;
	}

	private void playSpamSound() {
		SoundService
				.from(getContext())
				.play(Sounds.getSpamSound());
	}

	@Override
	protected void executeCommand() {
		getAccessorComponent().dispatchEvent(new MarkSpamEvent(this));
	}

	private static class MarkSpamEvent extends FragmentAccessEvent<MarkSpamCompleteDialog, DataManager.OnCompleteListener> {

		private static final long serialVersionUID = 5286813588533230142L;

		MarkSpamEvent(MarkSpamCompleteDialog owner) {
			super(owner);
		}

		/**
		 * The cast to Editor is needed to reach restore(); both this event and the holder are
		 * attached as callbacks before the call starts.
		 */
		@Override
		public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
			((Editor) getOwnerOrThrow()
					.getEditorFactory()
					.edit(getDataManagerOrThrow())
					.withCompleteCallback(this)
					.withAccessCallBack(accessCallBackHolder))
					.restore();
		}

		@Override
		public boolean onCancelled() {
			// The owner may already be gone, so it is null-checked rather than fetched with
			// getOwnerOrThrow; cancellation reports true either way.
			MarkSpamCompleteDialog target = getOwner();
			if (target != null) {
				target.dismissAllowingStateLoss();
			}
			return true;
		}

		@NonNull
		@Override
		protected DataManager.OnCompleteListener getCallHandler(@NonNull final MarkSpamCompleteDialog target) {
			return new DataManager.OnCompleteListener() {

				@Override
				public void onCompleted() {
					target.playSpamSound();
					// The result is built before the dialog is dismissed and the event detached.
					final Intent result = getResultIntent();
					target.dismissAllowingStateLoss();
					onDetach();
					target.sendResult(Activity.RESULT_OK, result);
				}
			};
		}

		protected Intent getResultIntent() {
			final Intent result = new Intent();
			result.putExtra("editor_factory", getOwnerOrThrow().getEditorFactory());
			return result;
		}

	}

}

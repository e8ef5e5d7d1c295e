/*
 * Moves mails to a folder as an undoable command and reports back to the caller at once, without
 * waiting for the move to finish. The folder id, editor factory, undo string provider and undo
 * listener are stored in the arguments. executeCommand picks the undo message and sound for the
 * target folder and dispatches a MoveMailsEvent. The event starts the move through the editor and
 * registers itself in the detachable registry. It then posts a RESULT_OK intent carrying the
 * registry id and the first moved id. The folder id -1 is treated as a deletion, and the trash
 * folder as a move to trash.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.logic.cmd.UndoPreparedCompositeListener;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.util.DetachableRegistryImpl;
import ru.pelraro.util.sound.Sound;
import ru.pelraro.util.sound.Sounds;

public class MoveCompleteDialog extends UndoableCompleteDialog {

	/**
	 * The folder id goes into the arguments beside the entries from createArguments, under
	 * "folder_id".
	 */
	public static BaseCommandCompleteDialog newInstance(long folderId, EditorFactory editorFactory, UndoStringProvider provider, UndoPreparedListener undoListener) {
		MoveCompleteDialog dialog = new MoveCompleteDialog();
		Bundle arguments = createArguments(editorFactory, provider, undoListener);
		arguments.putLong("folder_id", folderId);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void executeCommand() {
		getAccessorComponent().dispatchEvent(new MoveMailsEvent(this,
				getUndoMessage(getUndoStringProvider(), getDataManager(), getFolderId()),
				getUndoSound(),
				getUndoPreparedListener())
		);
	}

	protected Sound getUndoSound() {
		long folderId = getFolderId();
		// Only a deletion (-1) or a move into trash plays the remove sound; for example folder 5,
		// not trash, yields null, so no sound is given.
		return FolderMatcher.isTrash(folderId) || folderId == -1 ? Sounds.getRemoveSound() : null;
	}

	protected String getUndoMessage(UndoStringProvider undoStringProvider,
			DataManager dataManager, long folder) {
		// -1 is checked before the trash test, so a deletion always gets the deleted-messages
		// text.
		if (folder == -1) {
			return undoStringProvider.getDeletedMessages(getContext());
		}
		if (FolderMatcher.isTrash(folder)) {
			return undoStringProvider.getMoveToTrashMessage(getContext());
		}

		final String folderName;
		// An unknown folder id yields a null name, which is still passed to
		// getMoveToFolderMessage.
		final ContextualMailBoxFolder folderObject = dataManager.getFoldersManager().getFolderById(new AccessCallBackHolder(null, null), folder);
		if (folderObject != null) {
			folderName = folderObject.getName(getContext());
		} else {
			folderName = null;
		}
		return undoStringProvider.getMoveToFolderMessage(getContext(), folderName);
	}

	private static class MoveMailsEvent extends UndoableDialogAccessEvent<MoveCompleteDialog> {

		private static final long serialVersionUID = 7710123174357416531L;

		protected MoveMailsEvent(MoveCompleteDialog dialog, String message, Sound undoSound, @Nullable UndoPreparedListener undoPreparedListener) {
			super(dialog, message, undoSound, undoPreparedListener);
		}

		@Override
		protected void onComplete(@NonNull MoveCompleteDialog target) {
			// do nothing
		}

		@Override
		Undoable getUndoableAction(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
			MoveCompleteDialog dialog = getOwnerOrThrow();
			Editor editor = (Editor) dialog.getEditorFactory()
					.edit(getDataManagerOrThrow())
					.withAccessCallBack(accessCallBackHolder);
			return editor
					.withCompleteCallback(this)
					.withUndoPreparedListener(new UndoPreparedCompositeListener(getUndoListeners()))
					.moveToFolder(dialog.getFolderId());
		}

		@Override
		public boolean onCancelled() {
			return true;
		}

		private void finishWithResult(MoveCompleteDialog target, final Intent result) {
			onDetach();
			target.sendResult(Activity.RESULT_OK, result);
		}

		@Override
		public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
			// The registry id is registered after super.access has started the move, and it is
			// sent as a string in "extra_undo" so the receiver can find this event.
			super.access(accessCallBackHolder);
			int undoId = DetachableRegistryImpl
					.getRegistry(getAppContextOrThrow())
					.register(this);
			final Intent result = getResultIntent();
			result.putExtra("extra_undo", String.valueOf(undoId));
			MoveCompleteDialog target = getOwnerOrThrow();
			// Posting on a Handler for the current thread's Looper defers detaching and sending
			// the result until access has returned; the thread must have a Looper.
			new Handler().post(() -> finishWithResult(target, result));
		}

		@Override
		public void handle(DataManager.Call<DataManager.OnCompleteListener> accept) {
		}

		@Override
		protected Intent getResultIntent() {
			final Intent result = super.getResultIntent();
			List<String> ids = getOwnerOrThrow()
					.getEditorFactory()
					.getMailsIds();
			// Mail ids are preferred; thread ids are used only when there are no mail ids. When
			// both are empty, "extra_msg_id_from_complete" is not set.
			if (ids.isEmpty()) {
				ids = getOwnerOrThrow().getEditorFactory().getThreadsIds();
			}
			if (!ids.isEmpty()) {
				result.putExtra("extra_msg_id_from_complete", ids.get(0));
			}
			return result;
		}
	}

}

/*
 * Shows the completion dialog after messages are moved to trash. When a fragment manager exists,
 * onResultDelivered takes the undo provider and listener from the arguments and works out the
 * destination folder. It asks the move dialog factory for a completion dialog rather than naming a
 * dialog class itself. The dialog is targeted with the REMOVE request code and added under the tag
 * MoveTrashComplete.
 */
package ru.pelraro.logic.content.impl;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

public class MoveTrashOperation extends ImmediatelyMailboxContextOperationImpl {
	@Override
	protected void onResultDelivered() {
		// With no fragment manager the whole step is skipped and no dialog appears.
		if (getFragmentManager() != null) {
			UndoStringProvider provider = (UndoStringProvider) getArguments().getSerializable("undo_messages_provider");
			UndoPreparedListener undoPreparedListener = (UndoPreparedListener) getArguments().getSerializable("extra_undo_prepared_listener");
			// Unlike the other operations, a missing "folder_id" falls back to
			// MailBoxFolder.trashFolderId() instead of 0, so an operation built without a folder
			// id still passes the trash folder to the dialog.
			long folderId = getArguments().getLong("folder_id", MailBoxFolder.trashFolderId());
			ResultReceiverDialog dialog =
					getMoveDialogFactory().createMoveCompleteDialog(folderId, getEditorFactory(), provider, undoPreparedListener);
			dialog.setTargetFragmentWithCode(getTargetFragment(), EntityAction.REMOVE.getCode(getEntity2()));
			getFragmentManager().beginTransaction().add(dialog, "MoveTrashComplete").commitAllowingStateLoss();
		}
	}

	private MoveTrashOperation(@NotNull Bundle submitArguments, @NotNull RequestCode successCode,
							   @Nullable TargetFragAndCode targetFragAndCode,
							   @Nullable ResultReceiverDialog.DialogResultReceiver dialogResultReceiver,
							   @Nullable FragmentManager fragmentManager) {
		super(submitArguments, successCode, targetFragAndCode, dialogResultReceiver, fragmentManager);
	}

	public static class Builder extends ImmediatelyMailboxContextOperationImpl.Builder<MoveTrashOperation> {

		@Override
		protected MoveTrashOperation createOperation(Bundle arguments, RequestCode successCode,
													 TargetFragAndCode targetFragAndCode,
													 ResultReceiverDialog.DialogResultReceiver receiver,
													 FragmentManager fm) {
			return new MoveTrashOperation(arguments, successCode, targetFragAndCode, receiver, fm);
		}
	}

}

/*
 * Shows the archive completion dialog once a move to archive has delivered its result. Unlike the
 * spam operations, its builder presets no folder id, so onResultDelivered gets whatever folder id
 * the arguments carry. That id, the undo provider, the undo listener and the editor factory go to
 * ArchiveCompeteDialog. The dialog is targeted with the ARCHIVE request code and added with
 * commitAllowingStateLoss.
 */
package ru.pelraro.logic.content.impl;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ArchiveCompeteDialog;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

public class MoveArchiveOperation extends ImmediatelyMailboxContextOperationImpl {

	@Override
	protected void onResultDelivered() {
		// Returns early when there is no fragment manager; the transaction below calls
		// getFragmentManager a second time.
		if (getFragmentManager() == null) {
			return;
		}
		// If "folder_id" is missing, Bundle.getLong gives 0.
		long folderId = getArguments().getLong("folder_id");
		UndoStringProvider provider = (UndoStringProvider) getArguments().getSerializable("undo_messages_provider");
		UndoPreparedListener listener = (UndoPreparedListener) getArguments().getSerializable("extra_undo_prepared_listener");
		ResultReceiverDialog dialog = ArchiveCompeteDialog.newInstance(folderId, getEditorFactory(), provider, listener);
		// The ARCHIVE action code is built from the operation's entity, letting the target
		// fragment route the dialog's result.
		dialog.setTargetFragmentWithCode(getTargetFragment(), EntityAction.ARCHIVE.getCode(getEntity2()));
		getFragmentManager().beginTransaction().add(dialog, "MoveArchiveComplete").commitAllowingStateLoss();
	}

	public static class Builder extends ImmediatelyMailboxContextOperationImpl.Builder<MoveArchiveOperation> {

		@Override
		protected MoveArchiveOperation createOperation(Bundle arguments, RequestCode successCode,
													   TargetFragAndCode targetFragAndCode,
													   ResultReceiverDialog.DialogResultReceiver receiver,
													   FragmentManager fm) {
			return new MoveArchiveOperation(arguments, successCode, targetFragAndCode, receiver, fm);
		}
	}

	private MoveArchiveOperation(@NotNull Bundle submitArguments,
								 @NotNull RequestCode successCode,
								 @Nullable TargetFragAndCode targetFragAndCode,
								 @Nullable ResultReceiverDialog.DialogResultReceiver dialogResultReceiver,
								 @Nullable FragmentManager fragmentManager) {
		super(submitArguments, successCode, targetFragAndCode, dialogResultReceiver, fragmentManager);
	}


}

/*
 * Shows the completion dialog after messages are moved out of trash. The builder presets folder id
 * -1 and creates the operation. When the result is delivered and a fragment manager exists,
 * onResultDelivered reads the folder id and the undo provider and listener from the arguments. It
 * asks the move dialog factory for a completion dialog, as MoveTrashOperation does, but uses the
 * REMOVE_FROM_TRASH request code and the tag MoveFromTrashComplete.
 */
package ru.pelraro.logic.content.impl;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "RemoveFromTrashOperation")
public class RemoveFromTrashOperation extends ImmediatelyMailboxContextOperationImpl {

	private static final Log LOG = Log.getLog(RemoveFromTrashOperation.class);

	@Override
	protected void onResultDelivered() {
		if (getFragmentManager() != null) {
			// Bundle.getLong gives 0 when "folder_id" is missing, not the trash id that
			// MoveTrashOperation falls back to.
			long folderId = getArguments().getLong("folder_id");
			UndoStringProvider provider = (UndoStringProvider) getArguments().getSerializable("undo_messages_provider");
			UndoPreparedListener undoPreparedListener = (UndoPreparedListener) getArguments().getSerializable("extra_undo_prepared_listener");
			ResultReceiverDialog dialog =
					getMoveDialogFactory().createMoveCompleteDialog(folderId, getEditorFactory(), provider, undoPreparedListener);
			// REMOVE_FROM_TRASH keeps this result apart, for the target fragment, from the plain
			// REMOVE code that the move to trash sends.
			dialog.setTargetFragmentWithCode(getTargetFragment(), EntityAction.REMOVE_FROM_TRASH.getCode(getEntity2()));
			getFragmentManager().beginTransaction().add(dialog, "MoveFromTrashComplete").commitAllowingStateLoss();
		}
	}

	private RemoveFromTrashOperation(@NotNull Bundle submitArguments, @NotNull RequestCode successCode,
									 @Nullable TargetFragAndCode targetFragAndCode,
									 @Nullable ResultReceiverDialog.DialogResultReceiver dialogResultReceiver,
									 @Nullable FragmentManager fragmentManager) {
		super(submitArguments, successCode, targetFragAndCode, dialogResultReceiver, fragmentManager);
	}

	public static class Builder extends ImmediatelyMailboxContextOperationImpl.Builder<RemoveFromTrashOperation> {

		public Builder() {
			// Presets folder id -1, as the builder of MarkSpamOperation does.
			setFolderId(-1L);
		}

		@Override
		protected RemoveFromTrashOperation createOperation(Bundle arguments, RequestCode successCode,
														   TargetFragAndCode targetFragAndCode,
														   ResultReceiverDialog.DialogResultReceiver receiver,
														   FragmentManager fm) {
			return new RemoveFromTrashOperation(arguments, successCode, targetFragAndCode, receiver, fm);
		}
	}
}

/*
 * Shows the undoable completion dialog after messages are marked as spam. The builder presets
 * folder id -1 and builds the operation. When the result is delivered, onResultDelivered reads the
 * folder id and the undo provider and listener from the arguments. It creates an
 * UndoableMarkSpamCompleteDialog with the editor factory, targets it with the SPAM request code
 * and adds it to the fragment manager.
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
import ru.pelraro.ui.dialogs.UndoableMarkSpamCompleteDialog;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

public class MarkSpamOperation extends ImmediatelyMailboxContextOperationImpl {

	@Override
	protected void onResultDelivered() {
		FragmentManager fm = getFragmentManager();
		if (fm == null) {
			return;
		}
		// Bundle.getLong yields 0 if the "folder_id" key is absent, so a missing id and folder 0
		// look the same to the dialog.
		long folderId = getArguments().getLong("folder_id");
		UndoStringProvider provider = (UndoStringProvider) getArguments().getSerializable("undo_messages_provider");
		UndoPreparedListener listener = (UndoPreparedListener) getArguments().getSerializable("extra_undo_prepared_listener");
		ResultReceiverDialog dialog = UndoableMarkSpamCompleteDialog.newInstance(folderId, getEditorFactory(), provider, listener);
		dialog.setTargetFragmentWithCode(getTargetFragment(), EntityAction.SPAM.getCode(getEntity2()));
		// The dialog is added as a tagged fragment with no container. Because state loss is
		// allowed, a commit after the host saved its state does not throw.
		fm.beginTransaction().add(dialog, "MarkSpamComplete").commitAllowingStateLoss();
	}


	public static class Builder extends ImmediatelyMailboxContextOperationImpl.Builder<MarkSpamOperation> {

		public Builder() {
			setFolderId(-1L);
		}

		@Override
		protected MarkSpamOperation createOperation(Bundle arguments, RequestCode successCode,
													TargetFragAndCode targetFragAndCode,
													ResultReceiverDialog.DialogResultReceiver receiver,
													FragmentManager fm) {
			return new MarkSpamOperation(arguments, successCode, targetFragAndCode, receiver, fm);
		}
	}

	private MarkSpamOperation(@NotNull Bundle submitArguments,
							  @NotNull RequestCode successCode,
							  @Nullable TargetFragAndCode targetFragAndCode,
							  @Nullable ResultReceiverDialog.DialogResultReceiver dialogResultReceiver,
							  @Nullable FragmentManager fragmentManager) {
		super(submitArguments, successCode, targetFragAndCode, dialogResultReceiver, fragmentManager);
	}
}

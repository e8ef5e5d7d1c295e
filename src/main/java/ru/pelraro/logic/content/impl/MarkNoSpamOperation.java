/*
 * Shows the completion dialog after messages are marked as not spam. The builder presets folder id
 * 0 and creates the operation through its private constructor. Once a result is delivered,
 * onResultDelivered takes the undo string provider and the undo listener from the argument bundle.
 * It builds a MarkNoSpamCompleteDialog, ties it to the target fragment with the UNSPAM request
 * code and adds it by tag.
 */
package ru.pelraro.logic.content.impl;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.MarkNoSpamCompleteDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MarkNoSpamOperation")
public class MarkNoSpamOperation extends ImmediatelyMailboxContextOperationImpl {

	private static final Log LOG = Log.getLog(MarkNoSpamOperation.class);

	@Override
	protected void onResultDelivered() {
		LOG.d("submitInternal()");
		FragmentManager fm = getFragmentManager();
		// Without a fragment manager there is nowhere to show the dialog, so the step is skipped
		// silently.
		if (fm == null) {
			return;
		}
		UndoStringProvider provider = (UndoStringProvider) getArguments().getSerializable("undo_messages_provider");
		UndoPreparedListener listener = (UndoPreparedListener) getArguments().getSerializable("extra_undo_prepared_listener");
		ResultReceiverDialog dialog =
				MarkNoSpamCompleteDialog.newInstance(getEditorFactory(), provider, listener);
		// The request code comes from EntityAction.UNSPAM combined with the operation's entity, so
		// the target fragment can tell this result apart from other actions.
		dialog.setTargetFragmentWithCode(getTargetFragment(), EntityAction.UNSPAM.getCode(getEntity2()));
		// commitAllowingStateLoss lets the transaction go through even after the host has saved
		// its state, at the cost that the dialog may be lost on restore.
		fm.beginTransaction().add(dialog, "MarkNoSpamComplete").commitAllowingStateLoss();
	}

	public static class Builder extends ImmediatelyMailboxContextOperationImpl.Builder<MarkNoSpamOperation> {

		public Builder() {
			setFolderId(0L);
		}

		@Override
		protected MarkNoSpamOperation createOperation(Bundle arguments, RequestCode successCode,
													  TargetFragAndCode targetFragAndCode,
													  ResultReceiverDialog.DialogResultReceiver receiver,
													  FragmentManager fm) {
			return new MarkNoSpamOperation(arguments, successCode, targetFragAndCode, receiver, fm);
		}
	}

	private MarkNoSpamOperation(@NotNull Bundle submitArguments,
								@NotNull RequestCode successCode,
								@Nullable TargetFragAndCode targetFragAndCode,
								@Nullable ResultReceiverDialog.DialogResultReceiver dialogResultReceiver,
								@Nullable FragmentManager fragmentManager) {
		super(submitArguments, successCode, targetFragAndCode, dialogResultReceiver, fragmentManager);
	}

}

/*
 * Confirmation dialog for cancelling a pending money transaction. The transaction id and a message
 * type are kept in the fragment arguments. Showing the dialog logs a deletion attempt. Confirming
 * cancels the command through CommonDataManager and returns the id to the caller, while declining
 * only logs the refusal. Each analytics event carries the stored message type.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.AlertResultReceiverDialog;

public class CancelMoneyTransactionDialog extends AlertResultReceiverDialog {
	/**
	 * Uses the delete and cancel strings as button labels; trId and type are read back later from
	 * this same arguments bundle.
	 */
	public static AlertResultReceiverDialog newInstanceWithText(final String trId, String type) {
		CancelMoneyTransactionDialog dialog = new CancelMoneyTransactionDialog();
		Bundle args = AlertResultReceiverDialog.createButtonArguments(com.fly.app.mail.R.string.cancel_transaction_title, com.fly.app.mail.R.string.cancel_transaction_text, com.fly.app.mail.R.string.delete, com.vk.qr.R.string.cancel);
		args.putString("extra_tr_id", trId);
		args.putString("extra_message_type", type);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	protected void sendCancelResult() {
		super.sendCancelResult();
		MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionCanceled", getMessageType());
	}

	@Override
	protected void sendOkResult() {
		String trid = getArguments().getString("extra_tr_id");
		CommonDataManager.getInstance(getContext()).cancelCommand(trid, null);
		// The result intent carries the same id, so the receiver knows which transaction was
		// cancelled.
		sendResult(Activity.RESULT_OK, new Intent().putExtra("extra_tr_id", trid));
		MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionConfirmed", getMessageType());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionAttempt", getMessageType());
		return dialog;
	}

	@Keep
	private String getMessageType() {
		// Reads the type stored by newInstanceWithText; all three analytics events use it.
		return getArguments().getString("extra_message_type");
	}

	@Override
	protected boolean isDialogCancelable() {
		return false;
	}
}

/*
 * Asks the user what to do with mails whose sending has become outdated, and the dialog cannot be
 * cancelled. The text joins two plural phrases: one for the mail count taken from the arguments,
 * and one for the configured outdated period in days. The positive button asks SendMailService to
 * send the mails and the negative one asks it to delete them. Each then dismisses the dialog and
 * records "send" or "discard" in analytics.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import java.util.concurrent.TimeUnit;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.uikit.dialog.AlertDialog;

public class OperationOnOutdatedSendingMailsDialog extends AbstractAccessDialogFragment {


	private String buildMessage() {
		int outdatedMailsCount = getOutdatedCount();
		int outdatedDaysCount = getOutdatedDays();
		// Each count is passed twice: first to pick the plural form, then as the format argument.
		return getResources().getQuantityString(R.plurals.outdated_mail_sendings, outdatedMailsCount, outdatedMailsCount) + " "
				+ getResources().getQuantityString(R.plurals.outdated_days, outdatedDaysCount, outdatedDaysCount) + ".";
	}

	private int getOutdatedDays() {
		ConfigurationRepository repo = ConfigurationRepository.from(getContext());
		// the configured period is given in seconds
		return (int) TimeUnit.SECONDS.toDays(repo.getConfiguration().getOutdatedSendingPeriod());
	}

	public static OperationOnOutdatedSendingMailsDialog newInstance(int outdatedMailsCount) {
		OperationOnOutdatedSendingMailsDialog dialog = new OperationOnOutdatedSendingMailsDialog();

		Bundle args = new Bundle();
		args.putInt("extra_outdated_mails_count", outdatedMailsCount);
		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setCancelable(false) blocks Back and outside taps, so the user must choose send or
		// delete.
		setCancelable(false);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The AlertDialog builder comes from the app's uikit, and its built object supplies the
		// platform Dialog through getDialog().
		return new AlertDialog.Builder(getContext())
				.setTitle(R.string.outdated_mail_sending)
				.setMessage(buildMessage())
				.setPositiveButton(R.string.send_outdated, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendMails();
					}
				})
				.setNegativeButton(R.string.delete_outdated, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						discardMails();
					}
				})
		.create()
				.getDialog();
	}

	private int getOutdatedCount() {
		// Returns 0 if the count was never stored, which still picks a valid plural form.
		return getArguments().getInt("extra_outdated_mails_count");
	}

	private void discardMails() {
		// The service is started before dismiss, so the request is already issued when the
		// fragment goes away.
		SendMailService.startDeleteOutdated(getContext());
		dismiss();
		MailAppDependencies.analytics(getContext()).outdateSendingConfirmationAction("discard");
	}

	private void sendMails() {
		SendMailService.startSendOutdated(getContext());
		dismiss();
		MailAppDependencies.analytics(getContext()).outdateSendingConfirmationAction("send");
	}
}

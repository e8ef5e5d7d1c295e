/*
 * OK/Cancel alert whose title and message come from its arguments. Either button reports through
 * the ResultReceiverDialog results sendOkResult and sendCancelResult, and the dialog is always
 * cancelable.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.uikit.dialog.AlertDialog;

public class AlertResultDialog extends ResultReceiverDialog {

	private String resolveText(final String stringExtra, final String resIdExtra) {
		// A non-zero resource id wins. With 0 or a missing key, the plain string extra is used
		// instead, and that may be null.
		final int res = getArguments().getInt(resIdExtra);
		if(res != 0) {
			return getString(res);
		}
		return getArguments().getString(stringExtra);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getTitle());
		builder.setMessage(getMessage());
		// A missing or 0 label id selects the default OK text; the cancel button below defaults
		// the same way.
		int okRes = getArguments().getInt("extra_ok_res");
		builder.setPositiveButton(okRes == 0? R.string.ok : okRes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				sendOkResult();
			}
		});
		int cancelRes = getArguments().getInt("extra_cancel_res");
		builder.setNegativeButton(cancelRes == 0? com.vk.qr.R.string.cancel : cancelRes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				sendCancelResult();
			}
		});
		builder.makeCancelable();
		return builder.create().getDialog();
	}

	protected String getMessage() {
		return resolveText("extra_message", "extra_message_res");
	}

	protected String getTitle() {
		return resolveText("extra_title", "extra_title_res");
	}
}

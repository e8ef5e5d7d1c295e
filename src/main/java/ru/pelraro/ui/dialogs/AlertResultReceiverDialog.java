/*
 * OK/Cancel alert built on the access-aware base fragment. Three factories write either string
 * resource ids (optionally with button label ids) or literal strings into the arguments, and
 * onCreateDialog resolves them into title, message and buttons. Subclasses can override getTitle,
 * getMessage or isDialogCancelable.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.uikit.dialog.AlertDialog;

public class AlertResultReceiverDialog extends AbstractAccessDialogFragment {
	/**
	 * These arguments hold no string extras, so an id of 0 makes resolveText return null for that
	 * text.
	 */
	protected static Bundle createTitleMessageArguments(int title, int message) {
		Bundle args = new Bundle();
		args.putInt("extra_title_res", title);
		args.putInt("extra_message_res", message);
		return args;
	}
	
	protected static Bundle createButtonArguments(int title, int message, int okRes, int cancelRes) {
		Bundle args = createTitleMessageArguments(title, message);
		args.putInt("extra_ok_res", okRes);
		args.putInt("extra_cancel_res", cancelRes);
		return args;
	}

	/**
	 * No resource ids are stored, so getInt returns 0 and resolveText falls back to these strings.
	 */
	protected static Bundle createTextArguments(String title, String message) {
		Bundle args = new Bundle();
		args.putString("extra_title", title);
		args.putString("extra_message", message);
		return args;
	}

	private String resolveText(final String stringExtra, final String resIdExtra) {
		// The resource id takes precedence over the literal string when both are present.
		final int res = getArguments().getInt(resIdExtra);
		if(res != 0) {
			return getString(res);
		}
		return getArguments().getString(stringExtra);
	}
	
	public static AlertResultReceiverDialog newInstance(int title, int message) {
		AlertResultReceiverDialog fragment = new AlertResultReceiverDialog();
		fragment.setArguments(createTitleMessageArguments(title, message));
		return fragment;
	}

	public static AlertResultReceiverDialog newInstanceWithButtons(int title, int message, int okRes, int cancelRes) {
		AlertResultReceiverDialog fragment = new AlertResultReceiverDialog();
		fragment.setArguments(createButtonArguments(title, message, okRes, cancelRes));
		return fragment;
	}

	public static AlertResultReceiverDialog newInstanceWithText(String title, String message) {
		AlertResultReceiverDialog fragment = new AlertResultReceiverDialog();
		fragment.setArguments(createTextArguments(title, message));
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getTitle());
		builder.setMessage(getMessage());
		// For example, newInstance(title, message) stores no extra_ok_res, getInt returns 0, and
		// the button gets R.string.ok.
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
		// When a subclass returns false, makeCancelable is skipped.
		if (isDialogCancelable()) {
			builder.makeCancelable();
		}
		return builder.create().getDialog();
	}

	protected String getMessage() {
		return resolveText("extra_message", "extra_message_res");
	}

	protected String getTitle() {
		return resolveText("extra_title", "extra_title_res");
	}

	/**
	 * The default keeps the dialog cancelable.
	 */
	protected boolean isDialogCancelable() {
		return true;
	}
}

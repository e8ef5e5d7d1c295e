/*
 * Confirms marking something as spam and logs each user reaction to analytics under the tag passed
 * in. The dialog is created with a title, message, editor factory and analytics tag in its
 * arguments. Showing it, pressing OK, pressing Cancel and tapping outside each send a separate
 * analytics event. After OK, onAfterOk hands the same editor factory to a MarkSpamCompleteDialog,
 * which runs the actual command and replies to this dialog's target fragment.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MarkSpamAddressbookDialog")
public class MarkSpamDialog extends RepeatingDialog {

	private static final Log LOG = Log.getLog(MarkSpamDialog.class);

	/**
	 * Builds the bundle through the base builder, then adds the message and analytics tag under
	 * "message" and "analyticsTag", which getMessage and getAnalyticsTag read back.
	 */
	protected static Bundle createArguments(int title, String message, EditorFactory editor, String analyticsTag) {
		Bundle arguments = createBundleBuilder()
				.setTitleRes(title)
				.setEditorFactory(editor)
				.build();
		arguments.putString("message", message);
		arguments.putString("analyticsTag", analyticsTag);
		return arguments;
	}

	public static MarkSpamDialog newInstance(String message, EditorFactory editorFactory, String analyticsTag) {
		MarkSpamDialog dialog = new MarkSpamDialog();
		dialog.setArguments(createArguments(R.string.mapp_mark_spam_dialog_title, message, editorFactory, analyticsTag));
		return dialog;
	}

	@Override
	protected void onCancelClicked() {
		super.onCancelClicked();
		getAnalytics().showDefinitelySpamCancelAction(getAnalyticsTag());
	}

	@Override
	protected void onOkClicked() {
		super.onOkClicked();
		getAnalytics().showDefinitelySpamOkAction(getAnalyticsTag());
	}

	@Override
	protected void onAfterOk() {
		ResultReceiverDialog markComplete = MarkSpamCompleteDialog.newInstance(getEditorFactory());
		// The request code comes from EntityAction.SPAM for the current entity, so the target
		// fragment can tell which entity kind the result is for.
		markComplete.setTargetFragmentWithCode(getTargetFragment(), EntityAction.SPAM.getCode(getEntity3()));
		// commitAllowingStateLoss lets the add go through even after the host has saved its state.
		getFragmentManager().beginTransaction().add(markComplete, "MarkSpamComplete").commitAllowingStateLoss();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		getAnalytics().showDefinitelySpamShowEvent(getAnalyticsTag());
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog) {
		super.onCancel(dialog);
		getAnalytics().showDefinitelySpamClickOutsideAction(getAnalyticsTag());
	}

	private MailAppAnalytics getAnalytics() {
		return MailAppDependencies.analytics(requireContext());
	}

	@Override
	protected String getMessage() {
		// requireArguments throws IllegalStateException when the dialog was not built through
		// newInstance.
		return requireArguments().getString("message");
	}

	@Override
	public boolean isCheckboxVisible() {
		return false;
	}

	protected String getAnalyticsTag() {
		return requireArguments().getString("analyticsTag");
	}
}

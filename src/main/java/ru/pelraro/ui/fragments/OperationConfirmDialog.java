/*
 * Non-cancelable confirmation dialog for an EditOperation, driven by OperationConfirmPresenter.
 * Its arguments carry the operation and two flags. onCreate builds the presenter and binds it to
 * an accessor, which is attached from the host activity in onAttach and detached in onDetach. On
 * first creation the dialog asks the presenter to confirm and shows zero counts. The presenter
 * then calls back with folders, message counts, success, close or errors. Shown texts are saved in
 * the instance state and restored instead of asking again, and results go back with the request
 * code.
 */
package ru.pelraro.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.impl.EditOperation;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.fragments.mailbox.AccessorComponentImpl;
import ru.pelraro.ui.fragments.mailbox.AccessorHolder;
import ru.pelraro.ui.presentation.OperationConfirmPresenter;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.CastUtils;

public class OperationConfirmDialog extends AbstractAccessDialogFragment implements OperationConfirmPresenter.View {

	/**
	 * Last non-empty texts shown; written in onSaveInstanceState and read back in onCreateView.
	 */
	private String removeText;
	private String confirmationText;

	private OperationConfirmPresenter presenter;
	private final AccessorComponentImpl<OperationConfirmPresenter> accessor = new AccessorComponentImpl<>(OperationConfirmDialog.class);

	private View removeLayout;
	private CheckBox removeCheckBox;
	private TextView removeTextView;
	private ProgressBar progressBar;
	private TextView confirmationTextView;

	/**
	 * The argument keys here must match the ones read by getOperation, isNewslettersOnly and
	 * isRemoveByDefault.
	 */
	public static OperationConfirmDialog newInstance(EditOperation editOperation, boolean newslettersOnly, boolean removeByDefault) {
		OperationConfirmDialog fragment = new OperationConfirmDialog();
		Bundle args = new Bundle();
		args.putSerializable("edit_operation", editOperation);
		args.putBoolean("newsletters_only", newslettersOnly);
		args.putBoolean("remove_by_default", removeByDefault);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		// When no request code was set, the target fragment's request code is used; this happens
		// before super.onAttach.
		if (getRequestCode() == RequestCode.UNKNOWN) {
			setRequestCode2(RequestCode.from(getTargetRequestCode()));
		}
		super.onAttach(activity);
		// The host activity is cast to AccessorHolder to supply the accessor.
		accessor.attachAccessor(CastUtils.cast(activity, AccessorHolder.class).getSimpleAccessor());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		// Back and outside taps do not dismiss; the buttons and presenter callbacks close it.
		setCancelable(false);

		// The presenter exists before bindOwner, which also receives the saved state.
		presenter = presenterFactory.createOperationConfirmPresenter(this, getOperation(), isNewslettersOnly());
		accessor.bindOwner(presenter, savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// With attachToRoot true and a non-null container, inflate returns the container, so the
		// lookups search it; with a null container it returns the inflated layout.
		View view = inflater.inflate(R.layout.operation_confirm_dialog, container, true);
		progressBar = view.findViewById(R.id.remove_progress);
		removeTextView = view.findViewById(R.id.remove_text);
		removeCheckBox = view.findViewById(R.id.remove_checkbox);
		removeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MailAppDependencies.analytics(getContext()).operationConfirmDialogToggleCheckBox(checkBoxAnalyticsName());
			}
		});
		removeLayout = view.findViewById(R.id.remove_layout);
		removeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap anywhere in the row toggles the box, which also fires the analytics
				// listener.
				removeCheckBox.toggle();
			}
		});
		TextView newslettersOnlyTextView = view.findViewById(R.id.remove_newsletters_text);
		newslettersOnlyTextView.setVisibility(isNewslettersOnly() ? View.VISIBLE : View.GONE);
		Button confirmButton = view.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isRemoveChecked is true only while the remove row is visible, so a checked box
				// in a hidden row sends false.
				presenter.setOptionChecked(isRemoveChecked());
				MailAppDependencies.analytics(getContext()).operationConfirmDialogConfirm(confirmAnalyticsName());
			}
		});
		Button cancelButton = view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onCancel();
				MailAppDependencies.analytics(getContext()).operationConfirmDialogCancel(cancelAnalyticsName());
			}
		});

		confirmationTextView = view.findViewById(R.id.confirmation_text);
		ImageView imageView = view.findViewById(com.vk.superapp.R.id.dialog_icon);
		Drawable icon = null;
		if (getContext() != null) {
			icon = getContext().getDrawable(R.drawable.ic_unsubscribe_mailing);
		}
		if (icon != null) {
			imageView.setImageDrawable(icon.mutate());
		} else {
			imageView.setVisibility(View.GONE);
		}
		// A fresh dialog queries the presenter; a restored one only re-shows the saved texts, and
		// empty ones are skipped.
		if (savedInstanceState == null) {
			presenter.confirm();
			removeCheckBox.setChecked(isRemoveByDefault());
			// Placeholder with zero counts until the presenter reports real ones.
			removeTextView.setText(buildRemoveText(0, 0));
		} else {
			showConfirmationText(savedInstanceState.getString("confirmation_text", ""));
			showRemoveText(savedInstanceState.getString("remove_text", ""));
		}

		MailAppDependencies.analytics(getContext()).operationConfirmDialogShow(showAnalyticsName());

		return view;
	}

	@Override
	public void onDestroy() {
		// Mirrors bindOwner from onCreate.
		accessor.clearDetachables();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		// Mirrors attachAccessor from onAttach.
		accessor.detachAccessor();
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Fields stay null if nothing was shown; on restore they are read with an empty default,
		// which the show methods ignore.
		accessor.saveState(outState);
		outState.putString("confirmation_text", confirmationText);
		outState.putString("remove_text", removeText);
		super.onSaveInstanceState(outState);
	}

	private String buildRemoveText(int messages, int senders) {
		// The plural form follows each count; e.g. 1 and 5 messages pick different forms, and the
		// message count is also a format argument.
		String messageText = getResources().getQuantityString(R.plurals.message, messages);
		String senderText = getResources().getQuantityString(R.plurals.from_sender, senders);
		return getString(R.string.remove_messages_from_recipients, messages, messageText, senderText);
	}

	private void showRemoveText(String str) {
		if (TextUtils.isEmpty(str)) {
			return;
		}
		// The text is stored before the animation, so a save during the fade keeps it.
		removeText = str;
		removeTextView.setText(str);
		// The row fades in only after the progress bar has faded out.
		animateHideProgress(new Runnable() {
			@Override
			public void run() {
				showRemoveLayout();
			}
		});
	}

	private void showRemoveLayout() {
		removeLayout.setVisibility(View.VISIBLE);
		// Alpha starts at 0 so the row fades in from transparent.
		removeLayout.setAlpha(0f);
		removeLayout.animate().alpha(1f).setDuration(getAnimDuration());
	}

	@Override
	public void showSuccess() {
		Intent intent = new Intent();
		intent.putExtra("editor_factory", getOperation().getEditorFactory());
		// The result carries the operation's editor factory; dismissAllowingStateLoss closes even
		// after the state was saved.
		sendResult(Activity.RESULT_OK, intent);
		dismissAllowingStateLoss();
	}

	@Override
	public void close() {
		sendResultCode(Activity.RESULT_CANCELED);
		dismissAllowingStateLoss();
	}

	@Override
	public void showMessageCount(int senderCount, int messageCount) {
		showRemoveText(buildRemoveText(messageCount, senderCount));
	}

	@Override
	public void showCountError() {
		// The bar is hidden but the remove row stays hidden, so isRemoveChecked reports false.
		animateHideProgress(null);
	}

	@Override
	public void showFolders(String[] folders) {
		// e.g. folders "Inbox" and "Social" give "<b>Inbox, Social</b>", inserted into the string
		// and rendered as HTML.
		StringBuilder sb = new StringBuilder(100);
		sb.append("<b>");
		sb.append(TextUtils.join(", ", folders));
		sb.append("</b>");
		showConfirmationText(getString(R.string.messages_will_move_to_spam, sb.toString()));
	}

	public void showConfirmationText(String str) {
		if (TextUtils.isEmpty(str)) {
			return;
		}
		confirmationText = str;
		Spanned result;
		// FROM_HTML_MODE_COMPACT needs API 24 (N); older versions use the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result = Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT);
		} else {
			result = Html.fromHtml(str);
		}
		confirmationTextView.setText(result);
	}

	@Override
	public void showError() {
		AbstractErrorReporter.getInstance(getContext()).createBuilder()
				.withMessage(getString(R.string.operation_unsuccess))
				.asError()
				.show();
		// After the message, close sends RESULT_CANCELED and dismisses.
		close();
	}

	private void animateHideProgress(@Nullable final Runnable listener) {
		progressBar.animate()
				.alpha(0f)
				.setDuration(getAnimDuration())
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// INVISIBLE keeps the bar's space in the layout, then the optional
						// follow-up runs.
						progressBar.setVisibility(View.INVISIBLE);
						if (listener != null) {
							listener.run();
						}
					}
				});
	}

	private int getAnimDuration() {
		return getResources().getInteger(R.integer.config_dialog_anim_duration);
	}

	private EditOperation getOperation() {
		// Arguments are expected to come from newInstance.
		return (EditOperation) getArguments().getSerializable("edit_operation");
	}

	private boolean isRemoveByDefault() {
		return getArguments().getBoolean("remove_by_default");
	}

	private boolean isRemoveChecked() {
		return removeLayout.getVisibility() == View.VISIBLE && removeCheckBox.isChecked();
	}

	private boolean isNewslettersOnly() {
		return getArguments().getBoolean("newsletters_only");
	}

	public String buildAnalyticsName(String controlName) {
		// e.g. operation name "Spam" with control "Cancel" gives "SpamDeleteAll_Cancel".
		return String.format("%sDeleteAll_%s", getOperation().getName(), controlName);
	}

	public String cancelAnalyticsName() {
		return buildAnalyticsName("Cancel");
	}

	public String confirmAnalyticsName() {
		// Read at click time, so it reflects the box state at that moment.
		return buildAnalyticsName(removeCheckBox.isChecked() ? "Delete" : "OriginOperationOnly");
	}

	public String showAnalyticsName() {
		return buildAnalyticsName("Show");
	}

	public String checkBoxAnalyticsName() {
		// Called from the change listener, so it reports the new state.
		return buildAnalyticsName(removeCheckBox.isChecked() ? "Checked" : "Unchecked");
	}
}

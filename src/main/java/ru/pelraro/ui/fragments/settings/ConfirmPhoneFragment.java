/*
 * Phone-confirmation screen: the user types a code, and once its length reaches codeLength it is
 * sent for checking through RequestCheckPhoneConfirmEvent. A small serializable state machine
 * decides what is visible. WaitingPhoneCodeState runs a countdown whose end switches to
 * RequestCallState, which shows a call button. A successful call request stores a new token, code
 * length and wait time and enters WaitingCallState, whose countdown ends in ContactSupportState.
 * The stage, token, code length and wait time survive recreation through the saved bundle, and
 * network results return through event handlers that touch views only while the fragment is added.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import java.io.Serializable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.ui.BackgroundFromNetworkSetter;
import ru.pelraro.ui.fragments.view.CounterTextView;
import ru.pelraro.ui.writemail.FeedbackActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ConfirmPhoneFragment")
public class ConfirmPhoneFragment extends BasePhoneFragment {
	private static final String STATE_SCREEN_STATE = "state_screen_state";
	/**
	 * Used as a key both for the fragment arguments and for the saved bundle, as are the two keys
	 * below it, so one key reads the first value and the restored one.
	 */
	private static final String REG_TOKEN_KEY = "reg_token";
	private static final String CODE_LENGTH_KEY = "code_length";
	private static final String WAIT_SECONDS_KEY = "wait_seconds";
	private EditText codeEditText;

	private String regToken;
    private int codeLength;
	private View requestCallView;
	private View contactSupportView;
	private CounterTextView counterLabel;
	/**
	 * Current stage of the flow; serialized into the saved bundle and re-applied to the fresh
	 * views in onCreateView.
	 */
	private ScreenState screenState;
	/**
	 * Countdown length in seconds for both waiting stages; replaced with the returned value after
	 * a call request succeeds.
	 */
	private int waitSeconds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no saved state this is a first start: begin in the code-waiting stage and take
		// token, code length and wait time from the arguments. Otherwise all four come back from
		// the bundle written by onSaveInstanceState.
		if (savedInstanceState == null) {
			screenState = new WaitingPhoneCodeState();
			regToken = getArguments().getString(REG_TOKEN_KEY);
			codeLength = getArguments().getInt(CODE_LENGTH_KEY);
			waitSeconds = getArguments().getInt(WAIT_SECONDS_KEY);
		} else {
			screenState = (ScreenState) savedInstanceState.getSerializable(STATE_SCREEN_STATE);
			regToken = savedInstanceState.getString(REG_TOKEN_KEY);
			codeLength = savedInstanceState.getInt(CODE_LENGTH_KEY);
			waitSeconds = savedInstanceState.getInt(WAIT_SECONDS_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.confirm_phone_fragment, null);
		loadAvatar(view);
		bindAccountInfo(view);
		TextView maskedInfo = (TextView) view.findViewById(com.vk.search.R.id.phone);
		maskedInfo.setText(getMaskedPhone());

		counterLabel = (CounterTextView) view.findViewById(R.id.info_counter_label);
		codeEditText = (EditText) view.findViewById(R.id.code_text);
		codeEditText.requestFocus();
		requestCallView = view.findViewById(R.id.request_call_view);
		contactSupportView = view.findViewById(R.id.contact_support_view);
		// The length filter stops input at codeLength characters, which is also the length the
		// watcher waits for before checking.
		codeEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(codeLength) });
		codeEditText.addTextChangedListener(codeTextWatcher);

		View requestCallButton = view.findViewById(R.id.request_call_btn);
		View contactSupportButton = view.findViewById(R.id.contact_support_btn);
		requestCallButton.setOnClickListener(requestCallClickListener);
		contactSupportButton.setOnClickListener(contactSupportClickListener);
		// The stage is applied only after every view lookup, because states write straight to
		// counterLabel, requestCallView and contactSupportView.
		screenState.showStage(this);
		BackgroundFromNetworkSetter.create(getActivity(), (ImageView) view.findViewById(R.id.picture_background), R.color.bg_placeholder).apply();
		return view;
	}

	/**
	 * Runs when the first countdown ends and moves to the stage that offers a phone call.
	 */
	private CounterTextView.CounterCompleteListener requestCallListener = new CounterTextView.CounterCompleteListener() {
		@Override
		public void onComplete() {
			screenState = new RequestCallState();
			screenState.showStage(ConfirmPhoneFragment.this);
		}
	};

	/**
	 * Runs when the call-wait countdown ends and moves to the support stage.
	 */
	private CounterTextView.CounterCompleteListener contactSupportListener = new CounterTextView.CounterCompleteListener() {
		@Override
		public void onComplete() {
			screenState = new ContactSupportState();
			screenState.showStage(ConfirmPhoneFragment.this);
		}
	};

	private TextWatcher codeTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void afterTextChanged(Editable s) {
			// The check runs exactly when the length equals codeLength; with a code length of 6,
			// the sixth digit triggers it. Clearing the field after an error gives length 0 and
			// does not. When checkNetworkOrReport returns false, nothing is sent.
			if (s.length() == codeLength
					&& checkNetworkOrReport(R.string.no_internet_phone_confirm)) {
				checkPhoneCode(getEnteredCode(),
						getLogin(), regToken);
			}
		}
	};

	@Override
	public void onResume() {
		// After the base resume, the input method is asked to show the keyboard for the code
		// field.
		super.onResume();
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(codeEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the same four values that onCreate reads back.
		outState.putSerializable(STATE_SCREEN_STATE, screenState);
		outState.putString(REG_TOKEN_KEY, regToken);
		outState.putInt(CODE_LENGTH_KEY, codeLength);
		outState.putInt(WAIT_SECONDS_KEY, waitSeconds);
	}

	/**
	 * Stages are static and Serializable so they can be stored in the bundle; they hold no
	 * fragment reference and receive the fragment in showStage instead.
	 */
	private static abstract class ScreenState implements Serializable {
		abstract void showStage(ConfirmPhoneFragment context);
	}

	private static class WaitingPhoneCodeState extends ScreenState {
		@Override
		public void showStage(ConfirmPhoneFragment context) {
			context.counterLabel.setVisibility(View.VISIBLE);
			context.requestCallView.setVisibility(View.GONE);
			context.contactSupportView.setVisibility(View.GONE);
			handleCount(context, R.string.code_wait, context.requestCallListener);
		}

		/**
		 * Shared by both waiting stages: it sets the label text and completion listener, then
		 * starts a countdown of waitSeconds only if none is running, so showing a stage again does
		 * not restart a count in progress.
		 */
		protected void handleCount(ConfirmPhoneFragment context, int resString,
								   CounterTextView.CounterCompleteListener listener) {
			context.counterLabel.setCounterText(context.getString(resString));
			context.counterLabel.setCompleteListener(listener);
			if (context.counterLabel.getStatus() != CounterTextView.Status.RUNNING) {
				context.counterLabel.startCountdown(context.waitSeconds);
			}
		}
	}

	private static class RequestCallState extends ScreenState {
		@Override
		public void showStage(ConfirmPhoneFragment context) {
			context.counterLabel.setVisibility(View.VISIBLE);
			context.contactSupportView.setVisibility(View.GONE);
			context.requestCallView.setVisibility(View.VISIBLE);
			context.counterLabel.setText(R.string.request_call_info);
		}
	}

	/**
	 * Reuses handleCount with the call-wait text and a listener that leads to the support stage.
	 */
	private static class WaitingCallState extends WaitingPhoneCodeState {
		@Override
		public void showStage(ConfirmPhoneFragment context) {
			context.counterLabel.setVisibility(View.VISIBLE);
			context.contactSupportView.setVisibility(View.GONE);
			context.requestCallView.setVisibility(View.GONE);
			handleCount(context, R.string.request_call_wait, context.contactSupportListener);
		}
	}

	private static class ContactSupportState extends ScreenState {
		@Override
		public void showStage(ConfirmPhoneFragment context) {
			context.requestCallView.setVisibility(View.GONE);
			context.contactSupportView.setVisibility(View.VISIBLE);
			context.counterLabel.setText(R.string.contact_support_info);
		}
	}

	/**
	 * Without network nothing is sent; otherwise a call is requested with the current login and
	 * token.
	 */
	private View.OnClickListener requestCallClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (checkNetworkOrReport(R.string.no_internet_request_call)) {
				requestPhoneCall(ConfirmPhoneFragment.this.getLogin(), regToken);
			}
		}
	};

	private View.OnClickListener contactSupportClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openContactSupport();
		}
	};

	/**
	 * RequestPhoneCallEvent reads login and token from the fragment when it runs; an analytics
	 * action is logged as well.
	 */
	protected void requestPhoneCall(String login, String regToken) {
		getAccessorComponent().executeAccessEvent(new RequestPhoneCallEvent(this));
		MailAppDependencies.analytics(getContext()).phoneNumberAction("ConfirmOld_RequestCall");
	}

	/**
	 * The returned values are stored before the stage switch, so the new countdown uses the new
	 * waitSeconds and the field accepts the new code length.
	 */
	protected void onPhoneCallAccepted(String regToken, int codeLength, int waitSeconds) {
		setRegToken(regToken);
		setCodeLength(codeLength);
		setWaitSeconds(waitSeconds);
		showWaitingCall();
	}

	/**
	 * The field is cleared before the new length filter is installed, because a filter limits new
	 * input but leaves text already typed.
	 */
	protected void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
		codeEditText.setText(null);
		codeEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.codeLength) });
	}

	protected void openContactSupport() {
		startActivity(new Intent(getActivity(), FeedbackActivity.class));
		MailAppDependencies.analytics(getContext()).phoneNumberAction("ConfirmOld_ContactSupport");
	}

	protected void showWaitingCall() {
		screenState = new WaitingCallState();
		screenState.showStage(this);
	}

	protected String getEnteredCode() {
		return codeEditText.getText().toString();
	}

	public EditText getCodeEditText() {
		return codeEditText;
	}

	public String getRegToken() {
		return regToken;
	}

	/**
	 * RequestCheckPhoneConfirmEvent reads login, token and entered code from the fragment at the
	 * moment it executes.
	 */
	protected void checkPhoneCode(String enteredCode, String login, String regToken) {
		getAccessorComponent().executeAccessEvent(new RequestCheckPhoneConfirmEvent(this));
	}

	/**
	 * Access event that sends the code check to the data manager; access declares
	 * AccessibilityException, which the OrThrow getters can raise when owner or data manager is
	 * unavailable.
	 */
	private static class RequestCheckPhoneConfirmEvent extends FragmentAccessEvent<ConfirmPhoneFragment, DataManager.CheckPhoneConfirmListener> {
		private static final long serialVersionUID = 7225124342663981031L;

		protected RequestCheckPhoneConfirmEvent(ConfirmPhoneFragment fragment) {
			super(fragment);
		}

		@Override
		public void access(AccessCallBackHolder holder) throws AccessibilityException {
			ConfirmPhoneFragment owner = getOwnerOrThrow();
			DataManager dataManager = getDataManagerOrThrow();
			String login = owner.getLogin();
			String regToken = owner.getRegToken();
			String enteredCode = owner.getEnteredCode();
			dataManager.checkPhoneConfirm(holder, login, regToken, enteredCode, this);
			// Progress is shown after the request is handed off; both handler paths hide it.
			owner.showProgress();
		}

		@Override
		@NonNull
		protected DataManager.CheckPhoneConfirmListener getCallHandler(@NonNull final ConfirmPhoneFragment fragment) {
			return new DataManager.CheckPhoneConfirmListener() {
				@Override
				public void onPhoneCheckError(RequestError error) {
					// Progress is hidden even when the fragment is detached, but view work waits
					// for isAdded. On error the field is cleared so the whole code must be
					// retyped, and on ATTEMPTS_EXCEEDED the phone settings receive
					// onPhoneSettingsSaved.
					fragment.hideProgress();
					if (fragment.isAdded()) {
						fragment.getCodeEditText().setText(null);
						fragment.showRequestError(error);
						if (error.getType() == RequestError.Type.ATTEMPTS_EXCEEDED) {
							fragment.getPhoneSettings().onPhoneSettingsSaved();
						}
					}
				}

				@Override
				public void onSuccess(String token) {
					fragment.hideProgress();
					if (fragment.isAdded()) {
						// On success the returned token goes to the phone settings through
						// onPhoneCodeSent.
						fragment.getPhoneSettings().onPhoneCodeSent(token);
					}
				}
			};
		}
	}

	protected void setRegToken(String regToken) {
        this.regToken = regToken;
	}

	protected void setWaitSeconds(int seconds) {
		this.waitSeconds = seconds;
	}

	/**
	 * Access event behind the call button, with the same progress pattern; on success it hands
	 * token, code length and wait seconds to onPhoneCallAccepted.
	 */
	private static class RequestPhoneCallEvent extends FragmentAccessEvent<ConfirmPhoneFragment, DataManager.AccountActionListener> {
		private static final long serialVersionUID = 7265124342663981031L;

		protected RequestPhoneCallEvent(ConfirmPhoneFragment fragment) {
			super(fragment);
		}

		@Override
		public void access(AccessCallBackHolder holder) throws AccessibilityException {
			ConfirmPhoneFragment owner = getOwnerOrThrow();
			DataManager dataManager = getDataManagerOrThrow();
			String currentAccount = owner.getLogin();
			String regToken = owner.getRegToken();

			dataManager.changeAccountEmail(holder, currentAccount, regToken, this);
			owner.showProgress();
		}

		@Override
		@NonNull
		protected DataManager.AccountActionListener getCallHandler(@NonNull final ConfirmPhoneFragment fragment) {
			return new DataManager.AccountActionListener() {
				@Override
				public void onAccountActionError(RequestError error) {
					fragment.hideProgress();
					if (fragment.isAdded()) {
						fragment.showRequestError(error);
					}
				}

				@Override
				public void onAccountActionSuccess(String regToken, int codeLength, int waitSeconds) {
					fragment.hideProgress();
					if (fragment.isAdded()) {
						fragment.onPhoneCallAccepted(regToken, codeLength, waitSeconds);
					}
				}
			};
		}
	}
}

/*
 * Drives a two-step sign-in screen with a login-entry step and several password-step variants,
 * each a ScreenState held in an EnumMap that the constructor fills. A TwoStepAuthPresenter is
 * created in onCreate and attached in onCreateView. It picks the visible step and calls back
 * through setStepWithLogin, focusField and the show and hide methods, while button clicks flow the
 * other way into the presenter. Screen states share the fragment's views, the login value and the
 * keyboard helper, so presenter.init runs only after every view and listener is bound. Delayed
 * focus requests go through a main-thread Handler cleared on detach, and an inner visitor handles
 * finish and password-required messages.
 */
package ru.pelraro.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;
import com.fly.app.mail.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.EnumMap;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BaseLoginScreenFragment;
import ru.pelraro.auth.BaseMessageVisitor;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.auth.DefaultErrorDelegate;
import ru.pelraro.auth.ErrorDelegate;
import ru.pelraro.auth.LoginActivity;
import ru.pelraro.auth.Message;
import ru.pelraro.auth.ServiceChooserFragment;
import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig;
import ru.pelraro.authorizesdk.presentation.loginactivity.StartRegistrationCompanion;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.imageloader.AvatarSize;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.SocialAuthButtonsView;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.uikit.view.FontButton;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.KeyboardVisibilityHelper;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NetworkUtils;

@LogConfig(logLevel = Level.D, logTag = "MailTwoStepLoginScreenFragment")
public class MailTwoStepLoginScreenFragment extends BaseLoginScreenFragment implements TwoStepAuthPresenter.View,
		BaseToolbarActivity.OnBackPressedCallback, TwoStepAuthPresenter.LoginFlowInitiator {

	private final static Log logger = Log.getLog(MailTwoStepLoginScreenFragment.class);

	/**
	 * Created in onCreate and also stored as analyticsDelegate, so every callback that touches it
	 * assumes onCreate has already run.
	 */
	protected TwoStepAuthPresenter presenter;
	protected View loginLayout;
	private View passwordLayout;
	protected FontButton proceedButton;
	protected SocialAuthButtonsView socialAuthButtons;
	/**
	 * Error display for the login-entry step, separate from the inherited errorDelegate that the
	 * password screens use.
	 */
	protected ErrorDelegate errorDelegate2;
	private TextView emailView;
	private ViewGroup buttonsContainer;
	protected View signInSmsView;
	private ImageView avatarView;
	protected KeyboardVisibilityHelper keyboardHelper;
	protected View addAccountContainer;
	private AnalyticsDelegate analyticsDelegate;

	private MyComInitiator myComInitiator;
	/**
	 * Posts the delayed focus requests; onDetach drops all of its pending posts.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Code looks up each Step the presenter passes and calls apply or showError on the result
	 * directly, so every such step needs an entry here.
	 */
	protected EnumMap<TwoStepAuthPresenter.View.Step, ScreenState> screenStates = new EnumMap<>(TwoStepAuthPresenter.View.Step.class);
	/**
	 * Installed only while the login step is shown; PasswordScreen removes it, so the add-account
	 * container stays hidden there.
	 */
	protected KeyboardVisibilityHelper.KeyboardVisibilityListener keyboardListener = new HideCreateAccountListener();
	private final View.OnClickListener userContainerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			presenter.onUserContainerClicked();
		}
	};

	protected final View.OnClickListener addAccountClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			presenter.onAddAccountClicked();
		}
	};

	protected final View.OnClickListener restoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Hands the presenter the login of the last failed attempt, so restoring starts from
			// the address that just failed.
			presenter.onRestorePasswordClicked(getLastFailedLogin());
		}
	};

	private final View.OnClickListener proceedClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			submitLogin();
		}
	};

	/**
	 * Notifies the presenter first and then runs the base class's attemptLogin for the same click.
	 */
	private final View.OnClickListener signInClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			presenter.onSignInClicked();
			attemptLogin();
		}
	};

	/**
	 * Focus comes first because showSoftInput targets the view that currently holds input focus;
	 * SHOW_IMPLICIT leaves it to the system to decide whether to open the keyboard.
	 */
	private static void focusAndShowKeyboard(View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public MailTwoStepLoginScreenFragment() {
		initScreens();
	}

	@Override
	protected String getExtraFrom() {
		return "second_step";
	}

	@Override
	public void setStepWithLogin(String login, TwoStepAuthPresenter.View.Step step) {
		this.login = login;
		screenStates.get(step).apply();
	}

	@Override
	protected void onLoginErrorHandled(String prevAction, int prevErrorCode) {
		super.onLoginErrorHandled(prevAction, prevErrorCode);
		// Forwards the previous error code to the analytics delegate after the base class has
		// handled the error.
		analyticsDelegate.onTabSelected(prevErrorCode);
	}

	@Override
	protected void onLoginFlowResumed() {
		super.onLoginFlowResumed();
		presenter.onLoginFlowResumed();
	}

	/**
	 * Falls back to "vk_bind" both when there are no arguments and when the key is absent.
	 */
	protected String getSocialBindType() {
		if (getArguments() != null) {
			return getArguments().getString("social_bind_type_key", "vk_bind");
		}
		return "vk_bind";
	}

	/**
	 * Registers one ScreenState per step; the three SMS and no-restore variants extend
	 * PasswordScreen and only adjust its result.
	 */
	protected void initScreens() {
		screenStates.put(TwoStepAuthPresenter.View.Step.PASSWORD, new PasswordScreen());
		screenStates.put(TwoStepAuthPresenter.View.Step.PASSWORD_WITHOUT_RESTORE, new PasswordWithoutRestore());
		screenStates.put(TwoStepAuthPresenter.View.Step.PASSWORD_WITH_SMS, new PasswordWithSmsScreen());
		screenStates.put(TwoStepAuthPresenter.View.Step.PASSWORD_WITH_SMS_REVERSED, new PasswordWithSmsScreenReversed());
		screenStates.put(TwoStepAuthPresenter.View.Step.LOGIN, new LoginScreen());
	}

	/**
	 * False unless the arguments explicitly set the flag.
	 */
	protected boolean isLoginScreenForBind() {
		if (getArguments() != null) {
			return getArguments().getBoolean("login_screen_for_bind", false);
		}
		return false;
	}

	@Override
	public void onLoginTypeSelected(Authenticator.Type loginType) {
		loginWithOAuth(loginType);

		MailAppDependencies.analytics(getContext()).loginActionOAuthLogin(loginType.toString());
	}

	protected void submitLogin() {
		errorDelegate2.hideError();
		String login = loginInput.getText().toString().toLowerCase().trim();
		presenter.onLoginSubmitted(login);
	}

	/**
	 * Packs both registration flags into a START_VK_CONNECT_AUTH message for the message handler,
	 * then logs the attempt as a VK_CONNECT OAuth login.
	 */
	public void startVkConnectAuth(boolean isFullscreenRegistration, boolean is_skippableRegistration) {
		Bundle extras = new Bundle();
		extras.putBoolean("extra_fullscreen_vkc_registration", isFullscreenRegistration);
		extras.putBoolean("extra_skippable_vkc_registration", is_skippableRegistration);
		getMessageHandler().onMessageHandle(new Message(Message.Id.START_VK_CONNECT_AUTH, extras));

		MailAppDependencies.analytics(getContext()).loginActionOAuthLogin(Authenticator.Type.VK_CONNECT.toString());
	}

	@Override
	public void dismiss() {
		// Nothing happens when the fragment has no manager; otherwise the keyboard is hidden
		// before this entry is popped.
		final FragmentManager fm = getFragmentManager();
		if (fm != null) {
			BaseToolbarActivity.hideKeyboard(getActivity());
			fm.popBackStack();
		}
	}

	@Override
	protected void clearErrorAndProceed() {
		// Starts the login performance trace before the base class continues the flow.
		PerformanceMonitor.getInstance(getContext()).getLoginAccountTrace().start();
		super.clearErrorAndProceed();
	}

	@Override
	public void moveToStep(TwoStepAuthPresenter.View.Step step) {
		// Skipped when detached, because getResources needs an attached fragment; the text shown
		// is the company-network access message, routed to the given step's error view.
		if (getActivity() != null) {
			BaseToolbarActivity.hideKeyboard(getActivity());
			screenStates
					.get(step)
					.showError(getResources().getString(R.string.error_access_to_company_network));
		}
	}

	@Override
	public void showStepHint(TwoStepAuthPresenter.View.Step step) {
		if (getActivity() != null) {
			BaseToolbarActivity.hideKeyboard(getActivity());
			screenStates.get(step).showError(getResources().getString(R.string.error_cant_bind_account));
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails fast when the host lacks MyComInitiator, since clearFields calls it
		// unconditionally.
		if (!(context instanceof MyComInitiator)) {
			throw new IllegalStateException("Host must implements MyComInitiator interface");
		}
		myComInitiator = (MyComInitiator) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The presenter must exist here, before onCreateView, because getLayoutResId and the view
		// binding both use it.
		super.onCreate(savedInstanceState);
		// the presenter also serves as the analytics delegate
		analyticsDelegate = presenter = createPresenter();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);

		keyboardHelper = KeyboardVisibilityHelper.attach(getActivity());

		// Attached before the views are looked up; the presenter state restore and init at the end
		// of this method run only after every view and listener is bound.
		presenter.attachView(this);
		loginLayout = view.findViewById(R.id.two_step_login_layout);
		passwordLayout = view.findViewById(R.id.two_step_password_layout);
		// Removes whatever focus listener the login input already has.
		loginInput.setOnFocusChangeListener(null);
		avatarView = view.findViewById(com.vk.search.R.id.user_avatar);
		addAccountContainer = view.findViewById(R.id.add_account_container);
		signInSmsView = view.findViewById(R.id.sign_in_sms);
		socialAuthButtons = view.findViewById(R.id.vkAuthButtonViewLogin);
		// The SMS sign-in click only notifies the presenter.
		signInSmsView.setOnClickListener(this::onSignInSmsClicked);
		buttonsContainer = view.findViewById(R.id.login_buttons_container);
		errorDelegate2 = createErrorDelegate2(view);
		emailView = view.findViewById(R.id.user_email);
		proceedButton = view.findViewById(R.id.proceed_to_pass);

		addAccountContainer.setOnClickListener(addAccountClickListener);
		restorePasswordButton.setOnClickListener(restoreClickListener);
		getAccessibilityDelegate().applyButtonRole(restorePasswordButton);

		view.findViewById(com.vk.search.R.id.user_container).setOnClickListener(userContainerClickListener);
		view.findViewById(R.id.login_title_image_layout).setOnClickListener(userContainerClickListener);
		view.findViewById(R.id.sign_in).setOnClickListener(signInClickListener);
		proceedButton.setOnClickListener(proceedClickListener);

		// Saved presenter state is restored before init, so init sees any state from a previous
		// instance along with the arguments and addAccountLogin.
		presenter.onRestoreState(savedInstanceState);
		presenter.init(addAccountLogin, getArguments());

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the attach made in onCreateView and lets the presenter drop its view.
		keyboardHelper.detach();
		presenter.onDetach();
	}

	@Override
	public void onDetach() {
		// Passing null removes every pending callback, so no delayed focus runs against a detached
		// fragment.
		handler.removeCallbacksAndMessages(null);
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The current login is kept for the presenter only while the fragment is not finishing.
		if (!isFragmentFinished()) {
			presenter.saveLogin(getLogin());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.onSaveState(outState);
	}

	@Override
	protected Authenticator.Type getAuthType(String login, boolean isSocial) {
		// Social logins are classified against the configured phone pattern and others against the
		// email pattern.
		return Authenticator.detectType(login, null, 
			isSocial 
				? ConfigurationRepository.from(getContext()).getConfiguration().getPhonePattern() 
				: ConfigurationRepository.from(getContext()).getConfiguration().getEmailPattern());
	}

	@Override
	protected String getExtraUrl() {
		return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration().getTwoStepAuth().getUrl();
	}

	@Override
	public void focusField(TwoStepAuthPresenter.FocusedField field) {
		// Only PASSWORD and LOGIN move focus; any other value does nothing.
		switch (field) {
		case PASSWORD:
			focusView(rootView.findViewById(com.vk.search.R.id.password));
			break;
		case LOGIN:
			focusView(rootView.findViewById(com.vk.search.R.id.login));
			break;
		}
	}

	@Override
	public void showStepError(TwoStepAuthPresenter.View.Step step) {
		if (getActivity() != null) {
			BaseToolbarActivity.hideKeyboard(getActivity());
			screenStates
					.get(step)
					.showError(getResources().getString(R.string.error_sms_email_invalid));
		}
	}

	@Override
	protected Message.Visitor getMessageVisitor() {
		return new TwoStepLoginMessageVisitor();
	}

	/**
	 * Works as an ordered chain of early exits: no network shows a toast; a host-registration
	 * build opens registration through the host; a bind screen starts the social bind; enabled VK
	 * Connect registration starts it. Otherwise ON_REGISTRATION_STARTED is sent and registration
	 * starts through the auth SDK or ServiceChooserFragment.
	 */
	@Override
	public void onBackPressed() {
		if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
			super.showToast(getString(R.string.registration_unavailable), true);
			return;
		}
		if (BuildVariantHelper.isHostRegistrationBuild()) {
			clearFields();
			return;
		}

		if (isLoginScreenForBind()) {
			presenter.startSocialBind(getSocialBindType());
			return;
		}

		Configuration config = ConfigurationRepository.from(getContext()).getConfiguration();
		if (config.isVkConnectRegistrationEnabled()) {
			startVkConnectAuth(true, config.isVkConnectRegistrationSkippable());
			return;
		}

		getMessageHandler().onMessageHandle(new Message(Message.Id.ON_REGISTRATION_STARTED));
		final NewAuthSdkConfig newAuthSdkConfig = ConfigurationRepository.from(getActivity()).getConfiguration().getNewAuthSdkConfig();
		// The SDK route is taken only when both SDK flags are on, and then only if the activity
		// implements StartRegistrationCompanion; otherwise nothing more happens on this branch.
		if (newAuthSdkConfig.isEnabled() && newAuthSdkConfig.isServiceChooserFragmentSdkEnabled()) {
			final FragmentActivity activity = getActivity();
			if (activity instanceof StartRegistrationCompanion) {
				((StartRegistrationCompanion) activity).startRegistrationFrom("LoginView");
			}
		} else {
			ServiceChooserFragment.startRegistrationFrom(getActivity(), "LoginView");
		}
	}

	@Override
	protected void cancelRequests() {
		super.cancelRequests();
		// Also cancels every request queued in the app-wide RequestArbiter, not just the base
		// class's own.
		Locator.locate(getActivity().getApplicationContext(), RequestArbiter.class).cancelAll();
	}

	private void onSignInSmsClicked(View view) {
		presenter.onSignInSmsClicked();
	}

	@Override
	protected String getServiceType() {
		return "com.fly.app.mail";
	}

	private void focusViewDelayed(@NotNull final View viewToFocus, int delayInMillis) {
		// Even a zero delay posts to the main queue, so the focus lands after the current layout
		// pass.
		handler.postDelayed(() -> focusAndShowKeyboard(viewToFocus), delayInMillis);
	}

	@Override
	public void showRestoredState(Bundle bundle) {
		ServiceChooserFragment.startRegistrationWithExtras(getActivity(), "LoginView", bundle);
	}

	/**
	 * The presenter asks for the password of the given login to be restored.
	 */
	@Override
	public void showLoginError(String login) {
		Bundle bundle = new Bundle();
		bundle.putString("authAccount", login);
		sendMessage(new Message(Message.Id.START_SECOND_STEP, bundle));
	}

	@Override
	public void showLoginHint(String login) {
		startCodeAuth(login);
	}

	/**
	 * Delegates to the host's openRegistration from MyComInitiator.
	 */
	@Override
	public void clearFields() {
		myComInitiator.openRegistration();
	}

	@Override
	public void showPasswordError(String error) {
		loginInput.setText(error);
	}

	@Override
	public void hideProgress() {
		dismissProgressDialog();
	}

	@Override
	protected boolean isOAuthType(Authenticator.Type type) {
		// Always false, so the base class never treats a detected type here as OAuth.
		return false;
	}

	@Override
	protected int getLayoutResId() {
		// The layout depends on the presenter's theme, so it is valid only after onCreate.
		return presenter.getTheme().getLayoutId();
	}

	@Override
	protected void focusPassword() {
		// Instead of focusing directly, the current login is resubmitted and the presenter picks
		// the next step.
		presenter.onLoginSubmitted(getLogin());
	}

	protected ErrorDelegate createErrorDelegate2(View view) {
		return new DefaultErrorDelegate((TextView) view.findViewById(R.id.error_login_first_step));
	}

	@Override
	public boolean consumeToolbarBack() {
		presenter.onToolbarBackPressed();
		// Returning true keeps the host from handling the toolbar back; the presenter decides what
		// happens.
		return true;
	}

	@Override
	public boolean consumeHardwareBack() {
		presenter.onHardwareBackPressed();
		// Like the toolbar back, the hardware back is consumed and left to the presenter.
		return true;
	}

	protected TwoStepAuthPresenter createPresenter() {
		// Built with the application context and the DEFAULT theme; subclasses override this to
		// change either.
		return new TwoStepAuthPresenterImpl(getContext().getApplicationContext(), this, TwoStepAuthPresenter.View.Theme.DEFAULT);
	}

	@Override
	protected void focusView(View view) {
		focusViewDelayed(view, 0);
	}

	@Override
	public void showProgress() {
		showProgressDialog(null);
	}

	@Override
	public void onLoginFlowCancelled() {
		attemptLogin();
	}

	/**
	 * Hides the whole login step and shows the password step for the stored login, with the
	 * restore button visible.
	 */
	public class PasswordScreen implements ScreenState {

		@Override
		public void apply() {
			keyboardHelper.setKeyboardVisibilityListener(null);
			loginInput.setEnabled(false);
			loginInput.setVisibility(View.GONE);
			errorDelegate.hideError();
			loginLayout.setVisibility(View.GONE);
			passwordLayout.setVisibility(View.VISIBLE);
			signInSmsView.setVisibility(View.GONE);
			// Each password step starts with an empty password field.
			passwordInput.setText("");
			addAccountContainer.setVisibility(View.GONE);
			emailView.setText(login);
			restorePasswordButton.setVisibility(View.VISIBLE);
			focusPasswordField();
			loadAvatar();

			if (passwordLayout.getVisibility() == View.VISIBLE) {
				TextInputLayout passwordInputLayout = passwordLayout.findViewById(R.id.error_password_input);
				if (passwordInputLayout != null) {
					getAccessibilityDelegate().initInputAccessibility(passwordInputLayout);
				}
			}
		}

		private void focusPasswordField() {
			// Focus waits 300 ms after the layout switch, then shows the keyboard.
			focusViewDelayed(passwordInput, 300);
		}

		private void loadAvatar() {
			// Requests a 180x180 avatar for the login, shown cropped to a circle with a
			// placeholder until it loads.
			final RequestOptions requestOptions = new RequestOptions()
					.placeholder(R.drawable.ic_avatar_placeholder)
					.circleCrop();
			String url = Locator.from(getContext()).locate(AvatarUrlCreator.class)
					.createUrlWithSize(login, null, AvatarSize.IMAGE_SIZE_180x180.getSize());
			Locator
					.locate(getContext(), ImageLoaderRepository.class)
					.getDefaultLoader()
					.loadWithOptions(url, new BaseBitmapDownloadedCallback(avatarView), requestOptions, getContext(), null);
		}

		@Override
		public void showError(String errorString) {
			// Password steps report errors through the inherited errorDelegate, not
			// errorDelegate2.
			errorDelegate.showError(errorString);
		}
	}

	public class PasswordWithoutRestore extends PasswordScreen {

		@Override
		public void apply() {
			super.apply();
			// Runs the full password setup, then hides the restore button it had shown.
			restorePasswordButton.setVisibility(View.GONE);
		}
	}

	public class PasswordWithSmsScreen extends PasswordScreen {

		@Override
		public void apply() {
			super.apply();
			// After the password setup, the SMS sign-in button shows only on SMS sign-in builds.
			signInSmsView.setVisibility(BuildVariantHelper.isSmsSignInBuild() ? View.VISIBLE : View.GONE);

		}
	}

	private class PasswordWithSmsScreenReversed extends PasswordWithSmsScreen {

		@Override
		public void apply() {
			super.apply();
			// Swaps only when the children are still sign_in then sign_in_sms, so applying this
			// step twice does not swap them back.
			View first = buttonsContainer.getChildAt(0);
			View second = buttonsContainer.getChildAt(1);
			boolean isNormal = first.getId() == R.id.sign_in && second.getId() == R.id.sign_in_sms;
			if (isNormal) {
				reorderButtons(first, second);
			}
		}

		// puts the SMS sign-in button above the regular sign-in button
		private void reorderButtons(View signInButton, View signInSmsButton) {
			// Children are re-added in reverse; the spacing margin moves to the sign-in button,
			// and the SMS button, now first, gets zero top margin.
			buttonsContainer.removeAllViews();
			ViewGroup.MarginLayoutParams signInParams = (ViewGroup.MarginLayoutParams) signInButton.getLayoutParams();
			signInParams.topMargin = getResources().getDimensionPixelSize(R.dimen.two_step_login_button_margin);
			ViewGroup.MarginLayoutParams signInSmsParams = (ViewGroup.MarginLayoutParams) signInSmsButton.getLayoutParams();
			signInSmsParams.topMargin = 0;
			buttonsContainer.addView(signInSmsButton);
			buttonsContainer.addView(signInButton);
		}
	}

	/**
	 * Shows the login-entry step with the add-account container and a keyboard listener.
	 */
	public class LoginScreen implements ScreenState {

		@Override
		public void apply() {
			focusLoginField();
			loginInput.setEnabled(true);
			loginInput.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.VISIBLE);
			passwordLayout.setVisibility(View.GONE);
			// After a logout the input keeps its current text rather than the stored login; either
			// way the cursor ends up after the last character.
			if (!userLoggedOut) {
				loginInput.setText(login);
			}
			loginInput.setSelection(loginInput.getText().length());
			addAccountContainer.setVisibility(View.VISIBLE);
			errorDelegate2.hideError();
			restorePasswordButton.setVisibility(View.VISIBLE);
			keyboardHelper.setKeyboardVisibilityListener(keyboardListener);
		}

		protected void focusLoginField() {
			focusView(loginInput);
		}

		@Override
		public void showError(String errorString) {
			errorDelegate2.showError(errorString);
		}
	}

	/**
	 * The hosting activity must implement this; onAttach checks it and clearFields calls it.
	 */
	public interface MyComInitiator {
		void openRegistration();
	}

	public class TwoStepLoginMessageVisitor extends BaseMessageVisitor {
		@Override
		public void visitFinish(Message message) {
			// Needs the fragment added and a manager: this entry is popped, then a
			// MailLoginScreenFragment with the bind bundle replaces it.
			if (isAdded()) {
				if (getFragmentManager() != null) {
					getFragmentManager().popBackStack();
					openLoginFragment(message);
				}
			}
		}

		@Override
		public void visitPasswordRequired(Message message) {
			if (isAdded()) {
				if (getFragmentManager() != null) {
					// Switches to the plain PASSWORD step for the account named in the message
					// bundle.
					setStepWithLogin(message.getBundle().getString("authAccount"), TwoStepAuthPresenter.View.Step.PASSWORD);
				}
			}
		}

		/**
		 * Carries the service type, login and password into the next fragment, with the message's
		 * own bundle nested under need_send_server_params.
		 */
		protected Bundle createBindBundle(Message message) {
			Bundle bundle = new Bundle();
			bundle.putString("EMAIL_SERVICE_TYPE", getServiceResources().toString());
			bundle.putString("mailru_accountType", getServiceType());
			bundle.putString("add_account_login", login);
			bundle.putString("BUNDLE_PARAM_PASSWORD", password);
			bundle.putBoolean("is_login_existing_account", false);
			bundle.putBundle("need_send_server_params", message.getBundle());
			return bundle;
		}

		protected void openLoginFragment(Message message) {
			// The cast requires the host here to be a LoginActivity.
			LoginActivity activity = (LoginActivity) getActivity();
			Fragment fragment = new MailLoginScreenFragment();
			fragment.setArguments(createBindBundle(message));
			activity.showFragment(fragment, false);
		}

	}

	/**
	 * Hides the add-account container while the keyboard is up and shows it again when it closes.
	 */
	public class HideCreateAccountListener implements KeyboardVisibilityHelper.KeyboardVisibilityListener {
		@Override
		public void onKeyboardShown() {
			addAccountContainer.setVisibility(View.GONE);
		}

		@Override
		public void onKeyboardHidden() {
			addAccountContainer.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Runs the onboarding screen: an optional registration-share fragment comes first, then tutorial
 * steps that the TutorialConfigurator hands out one at a time, each replacing the fragment
 * container. showNextStep is the single point that advances the flow. It is reached from the
 * permission callbacks, onDone and onNextStepRequested, and once no step remains it sets RESULT_OK
 * and finishes. On a first start it may also connect a Smart Lock client and save the welcome
 * account's credential, and that save reports back through onResult and onRequestResult. Two
 * booleans in the saved state restore the share fragment and the create-account button after
 * recreation.
 */
package ru.pelraro.ui.welcome;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fly.app.mail.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.LoginSuggestFragment;
import ru.pelraro.auth.LoginSuggestFragmentAccessor;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.BackgroundFromNetworkSetter;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.NotificationPermissionActivity;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.auth.LoginSuggestSettingsImpl;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.mailbox.RegShareFragment;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.tutorial.permissions.PermissionsFragment;
import ru.pelraro.ui.fragments.tutorial.permissions.TutorialStepsHolder;
import ru.pelraro.ui.settings.ProtectionSettingsActivity;
import ru.pelraro.ui.welcome.factory.FragmentFactory;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "WelcomeActivity")
public class WelcomeActivity extends BaseMailActivity implements PermissionsFragment.PermissionGrantListener,
		LoginSuggestFragment.LoginSuggestInterface, RegShareFragment.RegShareActivity,
		ResultCallback<Status>, LoginSuggestFragment.LoginSuggestSettingsSelector {
	/**
	 * Built only in connectSmartLock. saveCredential uses it and is called from onConnected, after
	 * this client has connected.
	 */
	private GoogleApiClient googleApiClient;
	/**
	 * Created in onCreate before the first showNextStep; every step lookup and advance goes
	 * through it.
	 */
	private TutorialConfigurator tutorialConfigurator;

	/**
	 * A failed connection is only logged, so no credential gets saved.
	 */
	private static class OnConnectionFailedListenerImpl implements GoogleApiClient.OnConnectionFailedListener {
		@Override
		public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
			log.d("smartlock onConnectionFailed");
		}
	}

	/**
	 * Holds the activity through a WeakReference and uses the application context, so a pending
	 * client callback does not keep a destroyed activity alive.
	 */
	private static class ConnectionCallbacksImpl implements GoogleApiClient.ConnectionCallbacks {

		private final Context context;
		private final WeakReference<WelcomeActivity> activityRef;
		private final String accountName;

		private ConnectionCallbacksImpl(Context context, WelcomeActivity activity, String accountName) {
			this.context = context;
			this.activityRef = new WeakReference<>(activity);
			this.accountName = accountName;
		}

		/**
		 * Pairs the account name with the password stored for that account in the account manager.
		 */
		private Credential buildCredential() {
			final Account account = new Account(accountName, "com.fly.app.mail");
			final String password = Authenticator.getAccountManager(context).getPassword(account);
			return new Credential.Builder(accountName)
					.setPassword(password)
					.build();
		}

		@Override
		public void onConnected(Bundle bundle) {
			log.d("smartlock onConnected");
			final WelcomeActivity activity = activityRef.get();
			// Saves only if the activity still exists, its view is attached and PIN protection is
			// off; otherwise the connection goes unused.
			if (activity != null && activity.isViewAttached() && !ProtectionSettingsActivity.isPinEnabled(activity)) {
				activity.saveCredential(buildCredential());
			}
		}

		@Override
		public void onConnectionSuspended(int i) {
			log.d("smartlock onConnectionSuspended");
		}
	}

	private static final Log log = Log.getLog(WelcomeActivity.class);

	private void updateCreateAccountVisibility(boolean visible) {
		final View createAccountContainer = findViewById(R.id.welcome_create_account_container);
		// Layouts without the container skip this, as onCreate does.
		if (createAccountContainer == null) { // some layouts have no such button
			return;
		}
		final Configuration configuration = ConfigurationRepository.from(this).getConfiguration();
		// The button is visible only when all three hold: registration is enabled, the caller asks
		// for it and the configuration does not hide it. For example, enabled and requested but
		// hidden gives GONE.
		final int visibility = configuration.isRegistrationEnabled() && visible
				&& !configuration.isRegistrationButtonHidden() ? View.VISIBLE : View.GONE;
		createAccountContainer.setVisibility(visibility);
	}

	private void finishOnboarding() {
		// The permission screen is opened only while that permission still needs asking, and it is
		// started before this activity closes.
		if (Permission.POST_NOTIFICATIONS.shouldBeRequested(this)) {
			startActivity(new Intent(this, NotificationPermissionActivity.class));
		}
		finish();
	}

	private Intent buildRegistrationIntent(){
		// An implicit action restricted to this app's package and tagged with the Welcome source.
		return new Intent()
				.setAction("ru.pelraro.auth.REGISTRATION")
				.putExtra("extra_registration_from", "Welcome")
				.setPackage(getPackageName())
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	private class CreateAccountClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			MailAppDependencies.analytics(WelcomeActivity.this).logNewRegistrationClick();
			startCreateAccount();
		}
	}

	private boolean isCreateAccountContainerShown() {
		View createAccountContainer = findViewById(R.id.welcome_create_account_container);
		return createAccountContainer != null && createAccountContainer.isShown();
	}

	private boolean shouldShowRegShare(Bundle savedInstanceState) {
		// A fresh start reads the launch-intent extra, where an absent extra means false; after
		// recreation the flag saved in onSaveInstanceState decides.
		return (savedInstanceState == null ? getIntent().hasExtra("show_reg_share")
				&& getIntent().getBooleanExtra("show_reg_share", false)
				: savedInstanceState.getBoolean("show_reg_share"));
	}

	private void cancelAndFinish() {
		setResult(Activity.RESULT_CANCELED);
		finishOnboarding();
	}

	private void connectSmartLock() {
		// The account key throws IllegalArgumentException when the intent lacks it, so this may
		// only run when the caller supplied that extra.
		googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
				.addConnectionCallbacks(new ConnectionCallbacksImpl(getApplicationContext(), this, getWelcomeAccountKey()))
				.addOnConnectionFailedListener(new OnConnectionFailedListenerImpl())
				.addApi(Auth.CREDENTIALS_API)
				.build();
		googleApiClient.connect();
	}

	private ConfigurationRepository getConfigurationRepository() {
		return Locator.from(this).locate(ConfigurationRepository.class);
	}

	private void showFragment(final Fragment fragment) {
		// commitAllowingStateLoss lets a step change after state saving without an exception, but
		// such a change may not survive recreation.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment, "ordered_fragment_tag")
				.commitAllowingStateLoss();
	}

	private void showNextStep() {
		final FragmentFactory findSavedFactory = tutorialConfigurator.findSavedFactory(getSupportFragmentManager());
		// advance returns the next step's factory, or null when the tutorial is over, which ends
		// onboarding with RESULT_OK.
		final FragmentFactory factory = tutorialConfigurator.advance(findSavedFactory);
		if (factory != null) {
			// Only skippable steps may show the create-account button; other steps hide it.
			updateCreateAccountVisibility(factory.isSkippable());
			getSupportActionBar().setTitle(factory.getTitleResId());
			if (factory.isFinishOnBack()) {
				getSupportActionBar().hide();
			}
			showFragment(tutorialConfigurator.createNextFragment());
		} else {
			setResult(Activity.RESULT_OK);
			finishOnboarding();
		}
	}

	private void showRegShareFragment() {
		final RegShareFragment fragment = new RegShareFragment();
		final FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction()
				.replace(R.id.reg_share_fragment, fragment, "reg_share_fragment")
				.commitAllowingStateLoss();
		// Runs the replace at once so that isRegShareShown, checked next in onCreate, already
		// finds the fragment and holds back the first tutorial step.
		fm.executePendingTransactions();
		getSupportActionBar().setTitle(R.string.reg_share_title);
	}

	@Override
	public void onDone() {
		final FragmentManager fm = getSupportFragmentManager();
		Fragment shareFragment = fm.findFragmentByTag("reg_share_fragment");
		// The removal is executed immediately so that the tag lookup in isRegShareShown no longer
		// finds the fragment once the tutorial resumes.
		fm.beginTransaction().remove(shareFragment).commitAllowingStateLoss();
		fm.executePendingTransactions();
		showNextStep();
	}

	protected void initLoginSuggest(LoginSuggestFragment.LoginSuggestSettings suggestSettings) {
		final String loginSuggestTag = getLoginSuggestTag();
		Fragment loginSuggestFragment = getSupportFragmentManager()
				.findFragmentByTag(loginSuggestTag);
		new LoginSuggestFragmentAccessor(loginSuggestFragment, suggestSettings).dismissFragment();
	}

	@Override
	protected void onRequestResult(@NonNull RequestCode requestCode, int resultCode, Intent data) {
		super.onRequestResult(requestCode, resultCode, data);
		switch (requestCode) {
			case CREATE_ACCOUNT:
				// A finished registration and a cancelled one both end onboarding with RESULT_OK;
				// any other result code leaves the screen open.
				if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_OK) {
					setResult(Activity.RESULT_OK);
					finishOnboarding();
				}
				break;
            // Result of the resolution screen that onResult starts; it is only logged.
            case SAVE_SMART_LOCK_ACCOUNT:
                if (resultCode == RESULT_OK) {
					log.d("Credentials saved");
                } else {
                    log.d("Canceled by user");
                }
                break;
			default:
				break;
		}
	}

	private String getLoginSuggestTag() {
		return getString(R.string.welcome_login_suggestions_fragment_tag);
	}

	private boolean isRegShareShown() {
		return getSupportFragmentManager().findFragmentByTag("reg_share_fragment") != null;
	}

	protected void startCreateAccount() {
		startActivityForRequest(buildRegistrationIntent(), RequestCode.CREATE_ACCOUNT);
	}

	public String getWelcomeAccountKey() {
		final Intent intent = getIntent();
		// Throws instead of returning null, so a missing account fails before any credential is
		// built.
		if (!intent.hasExtra("welcome_screen_account_key")) {
			throw new IllegalArgumentException("account not found");
		}
		return intent.getStringExtra("welcome_screen_account_key");
	}

	void saveCredential(Credential credential) {
		// The pending save reports to onResult on this activity.
		Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(this);
	}

	@Override
	public void onResult(@NonNull Status status) {
		if (status.isSuccess()) {
			log.d("Credentials saved");
		} else if (status.hasResolution()) {
			try {
				status.startResolutionForResult(this, RequestCode.SAVE_SMART_LOCK_ACCOUNT.id());
			} catch (IntentSender.SendIntentException exception) {
				log.d("SendIntentException, Save failed");
			}
		} else {
			log.d("Save failed , result = " + status.getStatusMessage()
					+ ", status code = " + status.getStatusCode());
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the activity; it only dismisses the share
		// fragment while that fragment is shown.
		if (isRegShareShown()) {
			onDone();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WelcomeDesignDelegate.create(this).setupDesign();
		if (shouldShowRegShare(savedInstanceState)) {
			showRegShareFragment();
		}
		BackgroundFromNetworkSetter.initScreenBackground(this);
		BackgroundFromNetworkSetter.create(
				this,
				(ImageView) findViewById(R.id.picture_background),
				R.color.bg_placeholder).apply();
		final View createAccountContainer = findViewById(R.id.welcome_create_account_container);
		if (createAccountContainer != null) {
			createAccountContainer.setOnClickListener(new CreateAccountClickListener());
		}
		initLoginSuggest(getSettings());
		tutorialConfigurator = new TutorialStepsHolder().createForFlavor(this, "fly");
		// Only a fresh start shows the first step and tries Smart Lock. After recreation the
		// fragment manager restores the shown step, and only the button visibility is reapplied.
		if (savedInstanceState == null) {
			// While the share fragment is up, the tutorial waits for onDone.
			if (!isRegShareShown()) {
				showNextStep();
			}
			boolean saveToSmartlockAfterLogin = BaseSettingsActivity.shouldSaveToSmartlockAfterLogin(getApplicationContext());
			boolean smartlockEnabled = !BuildVariantHelper.isSmartLockUnsupported();
			log.d("saveToSmartlockAfterLogin = " + saveToSmartlockAfterLogin);
			// Connecting needs both the user setting and build support.
			if (saveToSmartlockAfterLogin && smartlockEnabled) {
				connectSmartLock();
			}
		} else {
			updateCreateAccountVisibility(savedInstanceState.getBoolean("show_add_account"));
		}
		PerformanceMonitor.getInstance(getApplicationContext())
				.getPermissionsAndWelcomeTrace().start();

		MailAppDependencies.analytics(getApplicationContext()).welcomeView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// While the share fragment is shown, up navigation behaves like back; otherwise it
			// cancels onboarding with RESULT_CANCELED.
			if (isRegShareShown()) {
				onDone();
			} else {
				cancelAndFinish();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on each resume so the screen stays in portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	@NonNull
	public LoginSuggestFragment.LoginSuggestSettings getSettings() {
		// Each call builds a new settings object from the current configuration.
		return new LoginSuggestSettingsImpl(getConfigurationRepository().getConfiguration());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back by shouldShowRegShare and by the restore branch of onCreate.
		outState.putBoolean("show_reg_share", isRegShareShown());
		outState.putBoolean("show_add_account", isCreateAccountContainerShown());
	}

	@Override
	public void setAccountIcon(ImageView imageView, String url, int defaultImageResId) {
		// Loads the avatar from url through the image loader found by the Locator.
		Locator.from(this).locate(ImageLoaderRepository.class)
				.createAvatarLoader(url)
				.loadAvatarIntoView(imageView, null, this, null);
	}

	@Override
	public void setIconSize(ImageView imageView, int placeholderResId) {
		imageView.setImageResource(R.drawable.avatar_conversation);
	}

	@Override
	public void onPermissionGranted() {
		// A granted permission and a denied one both move on to the next step.
		showNextStep();
	}

	@Override
	public void onPermissionDenied() {
		// Without the permission the welcome flow still goes on; the feature asks again later.
		showNextStep();
	}

	/**
	 * Advances the tutorial the same way the permission callbacks do.
	 */
	public void onNextStepRequested() {
		showNextStep();
	}

	@Override
	public String getSource() {
		// The same source value that the registration intent carries.
		return "Welcome";
	}
}

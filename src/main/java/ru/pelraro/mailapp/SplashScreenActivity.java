/*
 * Decides where the app goes at launch and then hands off to the main screen or an account flow.
 * onCreate sets up the layout, managers, deep-link capture and appearance-preference migration,
 * and registers a listener. Once the actual configuration has loaded, that listener posts
 * PostResumeAccessEvent, which hides the progress views and, after the splash delay, runs
 * initRunnable and so routeStartup. routeStartup picks one branch from the intent action, extras
 * and stored profiles: restore-auth, access check, logout re-login, re-authentication, main
 * screen, or adding an account through AccountManager. The postResumeAccessed flag is saved across
 * recreation, and the account callbacks lead back into proceedToLogin or openMainScreen.
 */
package ru.pelraro.mailapp;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.my.tracker.MyTracker;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.AppSizeAnalyticsCommand;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.consumer.AccountManagerCallbackHandler;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.data.cmd.database.ClearMailContentCmd;
import ru.pelraro.data.cmd.database.DatabaseCommandGroup;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.deviceinfo.ClientInformation;
import ru.pelraro.deviceinfo.DeviceInfo;
import ru.pelraro.logic.analytics.NotificationAnalyticsManager;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.SetAccountEvent;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.logic.sync.UpdateMailToMyselfShortcut;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.ui.AccessFragment;
import ru.pelraro.ui.ErrorInAccountsDialog;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.SetUpGoogleMobileAds;
import ru.pelraro.util.analytics.Distributors;
import ru.pelraro.util.analytics.Partnership;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator;
import ru.pelraro.widget.AppWidgetHelper;

/**
 * The log level and tag apply to LOG. Implementing ErrorInAccountsDialog.Callback lets the dialog
 * that routeStartup adds call onRestartRequested on this activity.
 */
@LogConfig(logLevel = Level.D, logTag = "SplashScreenActivity")
@AndroidEntryPoint
public class SplashScreenActivity extends Hilt_SplashScreenActivity implements ErrorInAccountsDialog.Callback {

    private static final Log LOG = Log.getLog(SplashScreenActivity.class);

    /**
     * This handler is bound to the main looper, so initRunnable runs on the UI thread. onDestroy
     * removes its pending post, so routing does not start after the activity is destroyed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Routes first and only then sets the flag. During this first routeStartup call the flag is
     * still false, so the logout and add-account branches, which require it to be false, can run.
     */
    private final Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            routeStartup();
            postResumeAccessed = true;
        }
    };
    /**
     * Assigned in onCreate. It supplies the current mailbox context and the profile list that most
     * routing checks read.
     */
    private CommonDataManager dataManager;
    @Inject
    ConsentManager consentManager;
    /**
     * Receives the result of getAuthToken from authenticateAccount. An auth failure or a network
     * error closes the splash. Success stores the returned login in mLogin and runs
     * proceedToLogin, which opens the main screen if a stored profile has that login and otherwise
     * requests authentication again.
     */
    final AccountManagerCallback<Bundle> updateCredentialsCallback = new AccountManagerCallback<Bundle>() {

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            new AccountManagerCallbackHandler(future) {

                @Override
                public void onAuthFail() {
                    LOG.d("mUpdateCredentialsCallback onAuthFail()");
                    finish();
                }

                @Override
                public void onNetworkException() {
                    LOG.d("mUpdateCredentialsCallback onNetworkException()");
                    finish();
                }

                @Override
                public void onSuccess(String login) {
                    LOG.d("mUpdateCredentialsCallback onSuccess");
                    mLogin = login;
                    proceedToLogin();
                }
            };
        }
    };
    /**
     * Set in routeStartup from the lower-cased account_login extra, or by a successful auth
     * callback. authenticateAccount falls back to it when the login passed in is empty.
     */
    private String mLogin;
    /**
     * Becomes true once initRunnable has run. It is stored in onSaveInstanceState and read back in
     * onCreate, so a recreated activity does not register the configuration listener again.
     */
    private boolean postResumeAccessed;
    private AccountManagerWrapper accountManager; // initialized in onCreate()
    /**
     * Every addAccount call, whether for a new login, a logout re-login or a restore-auth flow,
     * reports back here and is handled by handleAddAccountResult.
     */
    final AccountManagerCallback<Bundle> addAccountCallback = new AccountManagerCallback<Bundle>() {

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            handleAddAccountResult(future);
        }
    };
    private DeviceInfo deviceInfo; // initialized in onCreate()

    /**
     * Starts the target with a fade transition, finishes the splash and stops the splash-screen
     * trace that onCreate started. It returns null as the Unit result of the lambda that
     * openMainScreen passes to runAfterConsentInit.
     */
    private Unit launchIntentAndFinish(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
        PerformanceMonitor.getInstance(SplashScreenActivity.this.getApplicationContext()).getSplashScreenTrace().stop();
        return null;
    }

    /**
     * Handles the check_access action. It builds a mailbox context for the login taken from the
     * intent and runs AuthAccess.checkAuth, which can throw AccessibilityException before any
     * navigation happens. If the check passes, it opens the main screen through the owner
     * fragment's activity, which is cast to SplashScreenActivity.
     */
    private static class CheckAccessEvent extends FragmentAccessEvent<AccessFragment, EmptyCallHandler> {

        private static final long serialVersionUID = 4238563688110774995L;
        private final String mLogin;

        protected CheckAccessEvent(AccessFragment ownerId, String login) {
            super(ownerId);
            mLogin = login;
        }

        @Override
        public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
            BaseMailboxContext context = new BaseMailboxContext(new MailboxProfile(mLogin));
            new AuthAccess(getAppContextOrThrow(), context).checkAuth();
            final SplashScreenActivity activity = (SplashScreenActivity) getOwnerOrThrow().getActivity();
            activity.openMainScreenDefault();
            // Completion is reported only after the main screen has been requested. A thrown
            // AccessibilityException skips this call.
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AccessFragment ownerId) {
            return new EmptyCallHandler();
        }
    }

    /**
     * routeStartup sets this as the pending event when the current profile is unauthorized and no
     * other usable profile exists. Cancel falls back to adding a new account. Sign-in
     * re-authenticates the profile's login through getAuthToken.
     */
    private static class SwitchAccountEvent extends SetAccountEvent<SplashScreenActivity> {

        private static final long serialVersionUID = -8353169265988414299L;

        public SwitchAccountEvent(SplashScreenActivity ownerId, MailboxProfile accountToSet) {
            super(ownerId, ownerId, accountToSet);
        }

        @Override
        public void onCancelButtonClick() {
            final SplashScreenActivity activity = getActivity();
            activity.openAccountLogin();
        }

        @Override
        public void onSignInButtonClick() {
            final SplashScreenActivity activity = getActivity();
            activity.authenticateAccount(getLogin());
        }
    }

    /**
     * This is the first routing step. CheckLoadActualConfigurationListener posts it once
     * configuration has loaded, and the action it runs only schedules initRunnable rather than
     * routing directly.
     */
    private static class PostResumeAccessEvent extends AbstractPostResumeEvent {

        private static final long serialVersionUID = 6950053165241164469L;

        protected PostResumeAccessEvent(AccessFragment ownerId) {
            super(ownerId);
        }

        /**
         * findViewById returns null when the current layout has no view with that id, so a missing
         * view is skipped instead of causing a crash.
         */
        private void hideView(final Activity parent, int id) {
            final View view = parent.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        protected ActionBuilderImpl<?> prepareBuilder(AccessCallBackHolder callBackHolder, CommonDataManager dataManager) {
            // Takes the builder from AbstractPostResumeEvent and adds withoutAuthorizedAccessCheck
            // to it. AuthPostResumeAccessEvent keeps the builder unchanged.
            return super.prepareBuilder(callBackHolder, dataManager).withoutAuthorizedAccessCheck();
        }

        @NonNull
        @Override
        protected ActionBuilder.AccessAction getAction(AccessFragment ownerId) {
            return () -> PostResumeAccessEvent.this.scheduleDelayedInit(ownerId);
        }

        /**
         * Hides the progress bar and text, then posts initRunnable after the delay returned by
         * BaseSettingsActivity.getSplashDelay. The activity's own handler is used so that
         * onDestroy can cancel the post. requireNonNull throws if the fragment is no longer
         * attached to an activity.
         */
        private void scheduleDelayedInit(final AccessFragment ownerId) throws AccessibilityException {
            SplashScreenActivity activity = (SplashScreenActivity) ownerId.getActivity();
            Objects.requireNonNull(activity);
            hideView(activity, com.vk.search.R.id.progress_bar);
            hideView(activity, com.vk.superapp.R.id.textView);
            activity.handler.postDelayed(activity.initRunnable, BaseSettingsActivity.getSplashDelay(activity));
        }

        @Override
        public boolean onCancelled() {
            return false;
        }
    }

    /**
     * Goes straight to the main screen through the owner's activity. It uses the default builder
     * from AbstractPostResumeEvent.
     */
    private static class AuthPostResumeAccessEvent extends AbstractPostResumeEvent {

        private static final long serialVersionUID = 6950053165241164469L;

        protected AuthPostResumeAccessEvent(AccessFragment ownerId) {
            super(ownerId);
        }

        @NonNull
        @Override
        protected ActionBuilder.AccessAction getAction(AccessFragment ownerId) {
            return () -> completeAuth(ownerId);
        }

        /**
         * Static because it only needs the fragment's activity. The cast assumes the fragment sits
         * inside a SplashScreenActivity.
         */
        private static void completeAuth(final AccessFragment ownerId) throws AccessibilityException {
            SplashScreenActivity activity = (SplashScreenActivity) ownerId.getActivity();
            Objects.requireNonNull(activity);
            activity.openMainScreenDefault();
        }

        @Override
        public boolean onCancelled() {
            return false;
        }
    }

    /**
     * Holds the activity through a WeakReference, so the manager obtained with getInstance does
     * not keep a finished splash in memory through this listener.
     */
    private static class CheckLoadActualConfigurationListener implements InitConfigurationRepoManager.LoadActualConfigurationListener {

        private final WeakReference<SplashScreenActivity> activityRef;

        @Override
        public void onActualConfigurationLoaded() {
            SplashScreenActivity activity = activityRef.get();
            // If the activity is gone or finishing, no routing event is posted.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.postEvent(new PostResumeAccessEvent(activity.getAccessFragment()));
            // Removing the listener after posting keeps a later configuration load from posting
            // routing a second time.
            InitConfigurationRepoManager.getInstance(activity.getApplicationContext()).removeListener(this);
        }

        private CheckLoadActualConfigurationListener(SplashScreenActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Read from the application object. onPostCreate combines it with the first-launch check to
     * decide whether to send app-size analytics.
     */
    protected boolean isAppUpgraded(@NonNull Context context) {
        return ((MailApplication) context.getApplicationContext()).getAppUpgraded();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SplashScreenActivity.class);
    }

    /**
     * Returns true when the key is absent. sendAppInstallAnalytics writes false, so the result
     * stays true on every launch until the install event has been sent once.
     */
    public static boolean isFirstLaunch(@NonNull Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("app_first_launch", true);
    }

    private boolean hasProfile() {
        return dataManager.getCurrentContext().getProfile() != null;
    }

    /**
     * A restore-auth request is recognized only by the presence of this extra. routeStartup tests
     * it before any intent action.
     */
    private boolean hasProxyAuthRestoreParams() {
        return getIntent().hasExtra(KEY_PROXY_AUTH_RESTORE_PARAMS);
    }

    /**
     * The order of steps matters. The trace starts before super, dataManager and accountManager
     * are assigned before anything uses them, and the flag is restored before deciding whether to
     * register the listener. deviceInfo must be set here because onPostCreate, which runs later,
     * reads it through the install-analytics getters.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PerformanceMonitor.getInstance(SplashScreenActivity.this.getApplicationContext()).getSplashScreenTrace().start();
        LOG.d("SplashScreenActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(com.fly.app.mail.R.layout.splash_screen);
        dataManager = CommonDataManager.getInstance(getApplicationContext());
        accountManager = Authenticator.getAccountManagerWrapper(this);
        // With no saved state, or when the key is absent, this is false and routing will run for
        // this activity.
        postResumeAccessed = savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_POST_RESUME_ACCESSED, false);
        if (!postResumeAccessed) {
            // Registration happens only while routing has not run yet. Once the flag is true, a
            // recreated splash does not post another routing event.
            InitConfigurationRepoManager.getInstance(getApplicationContext()).addListener(new CheckLoadActualConfigurationListener(this));
        }
        dataManager.runCommandWithCallback(new UpdateMailToMyselfShortcut(this), null);
        deviceInfo = ClientInformation.getInstance(this).getDeviceInfo();
        if (BuildVariantHelper.isVariantWithoutCorpInscription() || BuildVariantHelper.isFlavorWithoutCorpInscription()) {
            hideCorpInscription();
        }
        // Ad SDK initialization follows the ad configuration's enable flag.
        SetUpGoogleMobileAds.initialize(getApplicationContext(), ConfigurationRepository.from(this).getConfiguration().getAdConfig().isMobileAdsInitializationEnabled());
        // The launch intent is checked for a deep link here. onNewIntent does the same for later
        // intents delivered to this activity.
        handleDeeplink(getIntent());
        migrateAppearanceSettings();
        Partnership.INSTANCE.reportPartnership(getApplicationContext(), MailAppDependencies.analytics(getApplicationContext()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(initRunnable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeeplink(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LOG.d("SplashScreenActivity finish onPostCreate");
        // Here is how first launch works: isFirstLaunch is true while app_first_launch is unset.
        // The first run stores app_first_usage=true and sends app-size and install analytics, and
        // sendAppInstallAnalytics then writes app_first_launch=false. Later runs store
        // app_first_usage=false and send app-size analytics only when isAppUpgraded reports an
        // upgrade.
        boolean firstLaunch = isFirstLaunch(this);
        saveFirstUsage(firstLaunch);
        if (firstLaunch || isAppUpgraded(this)) {
            sendAppSizeAnalytics();
            if (firstLaunch) {
                Locator.from(this).locate(NotificationAnalyticsManager.class).setFirstLaunch(true);
                sendAppInstallAnalytics();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists whether routing already ran, so onCreate can skip registering the listener
        // after recreation.
        outState.putBoolean(EXTRA_POST_RESUME_ACCESSED, postResumeAccessed);
    }

    /**
     * Passes the account type and auth token type along with this activity, so AccountManager can
     * show the authenticator's screens. params may be null, as from openAccountLogin.
     * overridePendingTransition(0, 0) suppresses the transition animation.
     */
    private void addAccount(Bundle params) {
        accountManager.addAccount("com.fly.app.mail", "ru.pelraro", null, params, SplashScreenActivity.this, addAccountCallback, null);
        overridePendingTransition(0, 0);
    }

    /**
     * These bundle keys pre-fill the login, mark it as an existing account, pass the email service
     * type and flag a logout. addAccount forwards them as options.
     */
    private void addAccountWithLogin(String login, String serviceType, Boolean isLogout) {
        Bundle bundle = new Bundle();
        bundle.putString("add_account_login", login);
        bundle.putBoolean("is_login_existing_account", true);
        bundle.putString("EMAIL_SERVICE_TYPE", serviceType);
        bundle.putBoolean("is_user_logged_out", isLogout);
        addAccount(bundle);
    }

    /**
     * Both failure paths close the splash. Only success continues, and it goes through
     * onAddAccountSuccess.
     */
    private void handleAddAccountResult(AccountManagerFuture future) {
        new AccountManagerCallbackHandler(future) {

            @Override
            public void onAuthFail() {
                LOG.d("mAddAc\u0441ountCallback onAuthFail()");
                finish();
            }

            @Override
            public void onNetworkException() {
                LOG.d("mAddAc\u0441ountCallback onNetworkException()");
                finish();
            }

            @Override
            public void onSuccess(String login) {
                LOG.d("mAddAc\u0441ountCallback onSuccess()");
                onAddAccountSuccess();
            }
        };
    }

    private void onAddAccountSuccess() {
        // Uses the login of the current profile, not the login that the callback reported. An
        // unauthorized profile is sent to authentication again. Otherwise the main screen opens
        // with first_login set. The deleted-account check is only logged.
        String login = dataManager.getCurrentContext().getProfile().getLogin();
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(getApplicationContext());
        LOG.d("is Account deleted = " + MailboxProfile.isAccountDeleted(accountManagerWrapper, login));
        if (isProfileUnauthorized(login)) {
            authenticateAccount(login);
        } else {
            SplashScreenActivity.this.openMainScreen(true);
        }
    }

    /**
     * Usable means a profile that is valid, not marked unauthorized, and also has a matching
     * account in the system AccountManager. Sorting only makes the logged order deterministic,
     * since any match returns true.
     */
    private boolean hasMoreValidProfiles() {
        List<MailboxProfile> profiles = dataManager.listProfiles();
        Collections.sort(profiles);
        LOG.d("hasMoreValidProfiles() after sort=" + profiles);
        for (MailboxProfile each : profiles) {
            AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(getApplication());
            if (each.isValid(accountManager) && hasAuthorizedAccount(each, accountManagerWrapper)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both conditions must hold: the login is not marked unauthorized, and AccountManager lists an
     * account whose name equals the login. matchesLogin compares case-sensitively, so a profile
     * login of "a@b" does not match an account named "A@b".
     */
    private boolean hasAuthorizedAccount(MailboxProfile profile, AccountManagerWrapper accountManager) {
        List<Account> accountsList = Arrays.asList(accountManager.getAccounts());
        return !isProfileUnauthorized(profile.getLogin()) && CollectionUtils.exists(accountsList, account -> matchesLogin(profile, account));
    }

    /**
     * Takes the first valid profile not marked unauthorized in sort order. Presence in
     * AccountManager, which hasMoreValidProfiles also asks for, is not checked here.
     */
    private void setNextAccount() {
        List<MailboxProfile> profiles = dataManager.listProfiles();
        Collections.sort(profiles);
        LOG.d("setNextAccount() accounts after sort() + " + profiles);
        for (MailboxProfile each : profiles) {
            if (each.isValid(accountManager) && !isProfileUnauthorized(each.getLogin())) {
                // The first matching profile is passed to removeProfile, and then the main screen
                // opens. The break means at most one profile is handled.
                dataManager.removeProfile(each);
                LOG.d("setNextAccount() setting next: " + each.getLogin());
                openMainScreenDefault();
                break;
            }
        }
    }

    /**
     * Opens the main screen without the first_login extra.
     */
    private void openMainScreenDefault() {
        openMainScreen(false);
    }

    /**
     * Builds an account of the app's type. A null or empty login falls back to mLogin. The options
     * carry the OAuth suppress pattern from the configuration, and the token result goes to
     * updateCredentialsCallback.
     */
    private void authenticateAccount(String login) {
        Account newAccount = new Account(TextUtils.isEmpty(login) ? mLogin : login, "com.fly.app.mail");
        Bundle options = new Bundle();
        Pattern oAuthLocation = ConfigurationRepository.from(this).getConfiguration().getOAuthSuppressPattern();
        new Authenticator.OAuthSuppressSetterGetter(options).set(oAuthLocation);
        accountManager.getAuthToken(newAccount, "ru.pelraro", options, SplashScreenActivity.this, updateCredentialsCallback, null);
        overridePendingTransition(0, 0);
    }

    private void openAccountLogin() {
        addAccount(null);
    }

    /**
     * Chooses MailPortalActivity when the portal is loaded and SlideStackActivity otherwise. Any
     * open_app_id_extra is copied onto the new intent and removed from this activity's intent, so
     * it is forwarded only once. The launch waits until consent initialization has finished.
     */
    private void openMainScreen(boolean isFirstLogin) {
        final String appIdExtra = getIntent().getStringExtra("open_app_id_extra");
        Intent intent;
        final PortalManager portalManager = Locator.locate(this, PortalManager.class);
        if (portalManager.isPortalLoaded()) {
            intent = new Intent(SplashScreenActivity.this, MailPortalActivity.class);
            if (!TextUtils.isEmpty(appIdExtra)) {
                intent.putExtra("open_app_id_extra", appIdExtra);
                removeOpenAppIdExtra();
            }
        } else {
            intent = new Intent(SplashScreenActivity.this, SlideStackActivity.class);
            if (!TextUtils.isEmpty(appIdExtra)) {
                intent.putExtra("open_app_id_extra", appIdExtra);
                removeOpenAppIdExtra();
            }
        }
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the target in
        // the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isFirstLogin) {
            intent.putExtra("first_login", true);
        }
        consentManager.runAfterConsentInit(() -> launchIntentAndFinish(intent));
    }

    /**
     * Relaunches this activity with no action or extras, so routing starts over from the stored
     * account state.
     */
    private void openLoginScreen() {
        Intent loginActivityIntent = createIntent(SplashScreenActivity.this);
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginActivityIntent);
    }

    /**
     * Entry point from other screens. With the logout action and a login, routeStartup calls
     * addAccountWithLogin with the logout flag set, unless restore-auth params or check_access
     * match first. An already running splash instance is cleared to the top and receives the
     * intent through onNewIntent.
     */
    public static void startLogoutFlow(Context context, String login) {
        Intent intent = createIntent(context);
        intent.putExtra("account_login", login);
        intent.setAction(LOGOUT_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Clears mail content through a database command group executed on the RequestArbiter found
     * through Locator.
     */
    private void clearMailContent() {
        DatabaseCommandGroup.createGroup(new ClearMailContentCmd(getApplication(), null))
                .execute((RequestArbiter) Locator.locate(this, RequestArbiter.class));
    }

    /**
     * setIntent makes later getIntent calls return the intent without the extra.
     */
    private void removeOpenAppIdExtra() {
        final Intent intent = getIntent();
        intent.removeExtra("open_app_id_extra");
        setIntent(intent);
    }

    /**
     * Walks every account the wrapper lists and removes each one, with no callback.
     */
    private void removeAllAccounts() {
        for (Account account : accountManager.getAccounts()) {
            accountManager.removeAccount(account, null, null);
        }
    }

    /**
     * A universal link takes priority: if one is found, it is saved and the tracker library is not
     * consulted. Otherwise, a non-null string from MyTracker.handleDeeplink is parsed and saved.
     * Nothing is saved when neither source yields a link.
     */
    private void handleDeeplink(Intent intent) {
        Uri deeplink = getUniversalLinkManager().extractLinkFromIntent(intent);
        if (deeplink != null) {
            LOG.d("Universal link returned: " + deeplink);
            getDeeplinkInteractor().saveDeeplink(deeplink);
            return;
        }
        String myTrackerDeeplink = MyTracker.handleDeeplink(intent);
        if (myTrackerDeeplink != null) {
            LOG.d("MyTracker.handleDeeplink returned: " + myTrackerDeeplink);
            deeplink = Uri.parse(myTrackerDeeplink);
            getDeeplinkInteractor().saveDeeplink(deeplink);
        }
    }

    /**
     * Compares each stored login to mLogin with exact, case-sensitive equals. The first match goes
     * to removeProfile and the method returns true. If nothing matches, it returns false.
     */
    private boolean selectProfileByLogin() {
        List<MailboxProfile> profiles = dataManager.listProfiles();
        for (MailboxProfile each : profiles) {
            if (each.getLogin().equals(mLogin)) {
                dataManager.removeProfile(each);
                return true;
            }
        }
        return false;
    }

    /**
     * A null mLogin, or a stored profile matching it, leads to the main screen. A non-null login
     * with no stored profile is authenticated again through authenticateAccount.
     */
    private void proceedToLogin() {
        if (mLogin != null && !selectProfileByLogin()) {
            authenticateAccount(mLogin);
        } else {
            openMainScreenDefault();
        }
    }

    @Nullable
    private Bundle buildRestoreParams(ReturnParams returnParams) {
        if (returnParams != null) {
            Bundle bundle = new Bundle();
            returnParams.appendParamsToStartLoginActivity(bundle);
            return bundle;
        }
        return null;
    }

    private void routeStartup() {
        // The extra login is lower-cased, so "User@Host" becomes "user@host". Without the extra,
        // mLogin keeps any earlier value.
        final String loginExtra = getIntent().getStringExtra("account_login");
        if (loginExtra != null) {
            mLogin = loginExtra.toLowerCase();
        }
        LOG.d("Using extra login: " + mLogin);
        LOG.d("Sending distributors...");
        sendDistributors();

        // If any stored profile is missing from AccountManager, routing stops and
        // ErrorInAccountsDialog takes over. commitAllowingStateLoss is used because this runs from
        // a delayed post that can arrive after the state has been saved.
        if (!dataManager.isAllAccountsInAccountManager()) {
            LOG.d("Not all accounts are synced with AccountManager. Showing ErrorInAccountsDialog...");
            getSupportFragmentManager().beginTransaction().add(new ErrorInAccountsDialog(), TAG_NO_ACCOUNTS_DIALOG).commitAllowingStateLoss();
            return;
        }

        MailboxProfile profile = dataManager.getCurrentContext().getProfile();
        LOG.d("Using profile " + profile);
        LOG.d("Using action " + getIntent().getAction());
        // The checks run in priority order: restore-auth params, then the check_access action,
        // then logout, then the current profile, then other usable profiles, then adding a new
        // account. Only the first matching branch runs.
        if (hasProxyAuthRestoreParams()) {
            restoreAuthFlow();
        } else if (TextUtils.equals("check_access", getIntent().getAction())) {
            // Takes the login straight from the extra, not the lower-cased mLogin.
            postEvent(new CheckAccessEvent(getAccessFragment(), getIntent().getStringExtra("account_login")));
        } else if (LOGOUT_ACTION.equals(getIntent().getAction()) && !postResumeAccessed) {
            String emailServiceType = getIntent().getStringExtra("EMAIL_SERVICE_TYPE");
            LOG.d(String.format("Requesting account add with login: %s, and service type %s", mLogin, emailServiceType));
            addAccountWithLogin(mLogin, emailServiceType, true);
        } else if (hasProfile()) {
            // When the current profile is unauthorized, another usable profile is tried first.
            // Only when none exists is the switch-account prompt set as pending.
            if (isProfileUnauthorized(profile.getLogin())) {
                LOG.d("Profile exists but not authorized");
                if (hasMoreValidProfiles()) {
                    LOG.d("Setting next account...");
                    setNextAccount();
                } else {
                    LOG.d("No more valid accounts. Switching to next account...");
                    setPendingAccountEvent(new SwitchAccountEvent(this, profile));
                }
            } else {
                LOG.d("Profile exists and authorized. Loading accounts...");
                // A WebView initialization failure shows the update dialog, but routing still
                // continues into proceedToLogin.
                try {
                    dataManager.initWebView();
                } catch (RuntimeException e) {
                    LOG.e("Web view init error on post post resume", e);
                    showWebViewUpdateDialog();
                }
                proceedToLogin();
            }
        } else if (hasMoreValidProfiles()) {
            LOG.d("Profile not exists but others are. Switching to next...");
            setNextAccount();
        } else if (!postResumeAccessed) {
            LOG.d("No accounts exists at all. Requesting next account...");
            openAccountLogin();
            PerformanceMonitor.getInstance(SplashScreenActivity.this.getApplicationContext()).getSplashScreenTrace().stop();
        }
    }

    /**
     * Analytics values are read from the ReturnParams before the add-account flow starts with the
     * parameters those same ReturnParams produce.
     */
    private void restoreAuthFlow() {
        final ReturnParams params = ReturnParams.fromIntent(getIntent());
        MailAppDependencies.analytics(this).sendRestoreAuthFlowAnalytic(ReturnParams.resolveName(params), ReturnParams.resolveIsRestore(params), ReturnParams.resolveHasAccounts(params));
        addAccount(buildRestoreParams(params));
    }

    /**
     * Reads the unauthorized marker from AccountManager user data for an account of the app's
     * type. Only the exact marker value counts, so missing user data (null) returns false.
     */
    private boolean isProfileUnauthorized(final String login) {
        final Account account = new Account(login, "com.fly.app.mail");
        final String unauthorized = Authenticator.getAccountManagerWrapper(getApplication()).getUserData(account, "key_unauthorized");
        return "value_unauthorized".equals(unauthorized);
    }

    /**
     * The presence of distributor_key decides the matter: saveDistributor writes the key and
     * reports, so the report happens at most once per stored preferences.
     */
    private void sendDistributors() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this);

        if (!defaultSharedPreferences.contains("distributor_key")) {
            saveDistributor(defaultSharedPreferences);
        }
    }

    private void sendAppInstallAnalytics() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putBoolean("app_first_launch", false).apply();

        MailAppDependencies.analytics(this).appInstall(getAppVersion(),
                getPlatform(),
                getOsVersion(),
                getLanguage(),
                getDeviceName(),
                getRegion(),
                AccessibilityUtils.buildInclusiveSettings(this));
    }

    /**
     * Records whether this launch is the first, overwriting the value on every onPostCreate.
     */
    private void saveFirstUsage(Boolean isFirstUsage) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("app_first_usage", isFirstUsage).apply();
    }

    @Keep
    private Distributors.Distributor getFirstDistributor() {
        return Distributors.getFirst(this);
    }

    public void saveDistributor(SharedPreferences defaultSharedPreferences) {
        // The key is written before the event is sent, so sendDistributors will skip this on later
        // launches.
        defaultSharedPreferences.edit().putString("distributor_key", "yes").apply();
        MailAppDependencies.analytics(this).partnerBuildEvent("google", getFirstDistributor().toString());
    }

    /**
     * deviceInfo is assigned in onCreate, so these getters need onCreate to have run first.
     */
    @Keep
    private String getPlatform() {
        return deviceInfo.getOs();
    }

    @Keep
    private String getAppVersion() {
        return deviceInfo.getAppVersion();
    }

    @Keep
    private String getOsVersion() {
        return deviceInfo.getOsVersion();
    }

    @Keep
    private String getLanguage() {
        return deviceInfo.getLanguage();
    }

    @Keep
    private String getDeviceName() {
        return DeviceInfo.getDeviceName();
    }

    @Keep
    private String getRegion() {
        return deviceInfo.getCountry();
    }

    /**
     * The view is looked up in the splash layout, and nothing happens if it is absent.
     */
    private void hideCorpInscription() {
        final View inscription = findViewById(com.fly.app.mail.R.id.corp_inscription);
        if (inscription != null) {
            inscription.setVisibility(View.GONE);
        }
    }

    /**
     * Shared base for the post-resume events. access asks the subclass for a builder and an
     * action, runs the action through doAction, then reports completion. Subclasses supply
     * getAction and may override prepareBuilder.
     */
    private static abstract class AbstractPostResumeEvent extends FragmentAccessEvent<AccessFragment, EmptyCallHandler> {

        private static final long serialVersionUID = 8837108892653391093L;

        protected AbstractPostResumeEvent(AccessFragment ownerId) {
            super(ownerId);
        }

        @Override
        public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
            final AccessFragment ownerId = getOwnerOrThrow();
            prepareBuilder(callBackHolder, getDataManagerOrThrow()).doAction(getAction(ownerId));
            onEventComplete();
        }

        @NonNull
        protected abstract ActionBuilder.AccessAction getAction(AccessFragment ownerId);

        protected ActionBuilderImpl<?> prepareBuilder(AccessCallBackHolder callBackHolder, CommonDataManager dataManager) {
            // Builds the default action builder from the data manager's application context, with
            // the callback holder attached.
            return new ActionBuilderImpl<>(dataManager.getApplicationContext(), dataManager).withAccessCallBack(callBackHolder);
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AccessFragment ownerId) {
            return new EmptyCallHandler();
        }

        @Override
        public boolean onCancelled() {
            return false;
        }
    }

    /**
     * Exact, case-sensitive comparison between the system account name and the profile login.
     */
    private static boolean matchesLogin(MailboxProfile profile, Account account) {
        return account.name.equals(profile.getLogin());
    }

    private void showWebViewUpdateDialog() {
        Locator.from(this).locate(WebViewUpdateDialogCreator.class).showDialog(this);
    }

    /**
     * LOGOUT_ACTION is set by startLogoutFlow and checked in routeStartup. The other keys name the
     * saved-state flag, the restore-auth extra and the accounts-error dialog's fragment tag.
     */
    private static final String LOGOUT_ACTION = "ru.pelraro.mailapp.ACTION_LOGOUT";
    private static final String EXTRA_POST_RESUME_ACCESSED = "extra_post_resume_accessed";
    private static final String KEY_PROXY_AUTH_RESTORE_PARAMS = "proxy_auth_restore_params";
    private static final String TAG_NO_ACCOUNTS_DIALOG = "tag_no_accounts_dialog";

    /**
     * Runs app-size analytics as a data-manager command, without a callback.
     */
    private void sendAppSizeAnalytics() {
        dataManager.runCommandWithCallback(new AppSizeAnalyticsCommand(getApplicationContext()), null);
    }

    /**
     * When either last-value key is missing, the current avatar and snippet settings (default
     * true) are copied into both. For example, a fresh install gets both last values set to true,
     * and later launches skip this block.
     */
    private void migrateAppearanceSettings() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this);
        boolean isAppearanceAvatarMigrationNeeded = !preferences.contains("prefs_key_appearance_avatar_last_value");
        boolean isAppearanceSnippetsMigrationNeeded = !preferences.contains("prefs_key_appearance_snippets_last_value");
        if (isAppearanceSnippetsMigrationNeeded || isAppearanceAvatarMigrationNeeded) {
            boolean isAvatarEnabled = preferences.getBoolean("prefs_key_appearance_avatar", true);
            preferences.edit().putBoolean("prefs_key_appearance_avatar_last_value", isAvatarEnabled).apply();
            boolean isSnippetEnabled = preferences.getBoolean("prefs_key_appearance_snippets", true);
            preferences.edit().putBoolean("prefs_key_appearance_snippets_last_value", isSnippetEnabled).apply();
        }
    }

    /**
     * Called by ErrorInAccountsDialog. It wipes mail content, caches, the current account and
     * every AccountManager account. With logout set, it relaunches this activity and finishes. In
     * both cases the remaining steps still run, because finish does not return early: widgets
     * refresh, each push transport unregisters, and the data manager's unregisterAll is called.
     */
    @Override
    public void onRestartRequested(boolean logout) {
        clearMailContent();
        dataManager.clearCaches();
        resetCurrentAccount();
        removeAllAccounts();
        if (logout) {
            openLoginScreen();
            finish();
        }
        AppWidgetHelper.updateAllWidgets(this);
        for (PushMessagesTransport each : ((MailApplication) getApplicationContext()).getPushComponent()
                .getPushMessagesTransports()) {
            each.unregister();
        }
        dataManager.unregisterAll();
    }

    private void resetCurrentAccount() {
        CurrentAccountUtils.resetCurrentAccount(this);
    }
}

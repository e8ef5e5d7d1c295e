package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.Authenticator.R;
import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig;
import ru.pelraro.authorizesdk.presentation.loginactivity.StartRegistrationCompanion;
import ru.pelraro.registration.ui.AuthDelegate;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The sign-in screen the authenticator opens. Its fragments ask it, by messages, to sign a login
 * in; it runs the app's {@link Authenticator}, which checks the credentials and stores the account,
 * and answers the fragment with the outcome or ends with the account added.
 */
@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "LoginActivity")
public abstract class LoginActivity<T extends AuthDelegate> extends Hilt_LoginActivity<T>
        implements AuthMessageCallback, LoginFragmentSearcher, StartRegistrationCompanion, LoginFragmentInitializer,
        LoginStateInfo, FragmentNavigatorInterface {

    private static final Log LOG = Log.getLog(LoginActivity.class);
    private static final String FRAGMENT_TAG = "login_fragment";
    private static final String CHOOSER_TAG = "service_chooser";
    private static final String STATE_LOGIN_PENDING = "login_pending";

    @Inject
    Analytics analytics;
    @Inject
    NewAuthSdkConfig authSdkConfig;

    private final ExecutorService authExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loginPending;

    public static Intent createIntent(String service, String packageName) {
        return Authenticator.createLoginIntent(packageName).putExtra("EMAIL_SERVICE_TYPE", service);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initActionBar();
        loginPending = savedInstanceState != null && savedInstanceState.getBoolean(STATE_LOGIN_PENDING);
        new LoginFlowNavigatorImpl(this, this).resumeLoginFlow(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LOGIN_PENDING, loginPending);
    }

    @Override
    protected void onDestroy() {
        authExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * The first screen: the login screen, for the service and login the intent names.
     */
    protected void showInitialFragment() {
        showFragment(createLoginFragment(getIntent().getExtras()), false);
    }

    /**
     * The service chooser: the first screen, unless the screen that started sign-in already knows the
     * service (a picked account, an account's plate), which opens its login form.
     */
    @Override
    public void showServiceChooser() {
        if (getIntent().getBooleanExtra("skip_service_chooser", false)) {
            showLoginForm();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, createServiceChooserFragment(), CHOOSER_TAG)
                .commitAllowingStateLoss();
    }

    protected Fragment createServiceChooserFragment() {
        return new ServiceChooserFragment();
    }

    @Override
    public void showLoginForm() {
        showInitialFragment();
    }

    @Override
    public void showRegistration() {
        startRegistrationFrom("LoginView");
    }

    @Override
    public boolean isReady() {
        return !isFinishing();
    }

    @Override
    public boolean isLoginPending() {
        return loginPending;
    }

    /**
     * The sign-in started before the screen was recreated went on in the authenticator: the screen ends
     * with the account it stored.
     */
    @Override
    public void finishLogin() {
        loginPending = false;
        setResult(RESULT_OK, getAuthorizationIntentData());
        finish();
    }

    @Override
    public void dismissDialog() {
        dismissProgress();
    }

    /**
     * The screens the fragment manager kept come back by themselves; with none the flow starts again.
     */
    @Override
    public void restoreState() {
        if (findCurrentFragment() == null && getSupportFragmentManager().findFragmentByTag(CHOOSER_TAG) == null) {
            showServiceChooser();
        }
    }

    /**
     * The account a sign-in suggestion's picker chose (its intent names the service and the login): that
     * service's login form, with the login filled in.
     */
    @Override
    public void navigateTo(Intent intent) {
        getIntent().putExtras(intent);
        showLoginScreen(getIntent().getExtras());
    }

    /**
     * The login form of the service the chooser's row names.
     */
    protected void showLoginScreen(Bundle args) {
        showFragment(createLoginFragment(args), true);
    }

    protected Fragment createLoginFragment(@Nullable Bundle args) {
        Fragment fragment = new LoginScreenFragment();
        fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
        return fragment;
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, FRAGMENT_TAG);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public Fragment findCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    public void createVKConnectDelegate() {
        if (mVKConnectSignInDelegate != null) {
            mVKConnectSignInDelegate.prepare(this);
        }
    }

    @Override
    public void startRegistrationFrom(@Nullable String from) {
        startActivity(new Intent("ru.pelraro.auth.REGISTRATION")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setPackage(getPackageName())
                .putExtra("extra_registration_from", from));
    }

    // ------------------------------------------------------------------ messages of the screens

    @Override
    public void onMessageHandle(Message message) {
        message.accept(new ActivityMessageVisitor());
    }

    /**
     * Hands a message on to the shown screen.
     */
    protected void deliverToFragment(Message message) {
        Fragment fragment = findCurrentFragment();
        if (fragment instanceof BaseAuthFragment) {
            ((BaseAuthFragment) fragment).onMessageHandle(message);
        }
    }

    /**
     * Signs the login in off the main thread through the authenticator.
     */
    protected void authenticate(final Bundle credentials) {
        deliverToFragment(new Message(Message.Id.ON_AUTH_STARTED, credentials));
        loginPending = true;
        final Context appContext = getApplicationContext();
        final Bundle options = new Bundle(credentials);
        authExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bundle result;
                try {
                    result = new Authenticator(appContext).addAccount(null, Authenticator.ACCOUNT_TYPE,
                            Authenticator.AUTH_TOKEN_TYPE, null, options);
                } catch (NetworkErrorException | RuntimeException e) {
                    LOG.e("Sign-in failed", e);
                    result = new Bundle();
                    result.putInt("errorCode", 500);
                }
                final Bundle authResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAuthResult(options, authResult);
                    }
                });
            }
        });
    }

    protected void onAuthResult(Bundle credentials, Bundle result) {
        loginPending = false;
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(result.getString(AccountManager.KEY_AUTHTOKEN))) {
            onAuthSucceeded(result);
            return;
        }
        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        if (intent != null && intent.getExtras() != null) {
            // an outside provider's strategy names its sign-in page
            for (String key : intent.getExtras().keySet()) {
                Object page = intent.getExtras().get(key);
                if (page instanceof Bundle && ((Bundle) page).containsKey("oauth2_auth_url")) {
                    Fragment fragment = "login_extra_outlook_refresh_token".equals(key)
                            ? new ru.pelraro.auth.webview.OutlookOauth2AccessTokenFragment()
                            : new ru.pelraro.auth.webview.OAuthAccessTokenFragment();
                    fragment.setArguments((Bundle) page);
                    showFragment(fragment, true);
                    return;
                }
            }
        }
        Bundle error = new Bundle(result);
        int code = result.getInt("errorCode", result.getInt(AccountManager.KEY_ERROR_CODE, -1));
        String login = credentials.getString(AccountManager.KEY_ACCOUNT_NAME);
        error.putInt("errorCode", code);
        if (!error.containsKey("errorMessage")) {
            error.putString("errorMessage", AuthErrors.getErrorMessage(this, login, code));
        }
        deliverToFragment(new Message(Message.Id.ON_AUTH_FAILED, error));
    }

    /**
     * The delegate takes the signed-in account into the app; an account the authenticator already
     * stored then ends the screen, and becomes the account the app shows.
     */
    @Override
    protected void onAuthSucceeded(Bundle res) {
        deliverToFragment(new Message(Message.Id.ON_AUTH_SUCCEEDED, res));
        setAuthenticatorResult(res);
        super.onAuthSucceeded(res);
        String login = res.getString(AccountManager.KEY_ACCOUNT_NAME);
        if (login != null && isAccountStored(login)) {
            ru.pelraro.auth.util.CurrentAccountUtils.setCurrentAccount(this, login);
            if (!isFinishing()) {
                onAccountAdded();
            }
        }
    }

    private boolean isAccountStored(String login) {
        AccountManagerWrapper wrapper = Authenticator.getAccountManagerWrapper(this);
        wrapper.refresh();
        for (Account account : wrapper.getAccountsByType2(Authenticator.ACCOUNT_TYPE)) {
            if (account.name.equals(login)) {
                return true;
            }
        }
        return false;
    }

    protected class ActivityMessageVisitor extends BaseMessageVisitor {
        @Override
        public void authenticate(Message message) {
            Bundle bundle = message.getBundle() == null ? new Bundle() : message.getBundle();
            if (!bundle.containsKey(AccountManager.KEY_ACCOUNT_NAME)) {
                bundle.putString(AccountManager.KEY_ACCOUNT_NAME, bundle.getString("authAccount"));
            }
            LoginActivity.this.authenticate(bundle);
        }

        /**
         * An outside provider's login: without a code its strategy names the provider's page; the code
         * the page hands back is exchanged for the provider's token, which signs the login in.
         */
        @Override
        public void authenticateOauth(Message message) {
            final Bundle bundle = message.getBundle() == null ? new Bundle() : message.getBundle();
            final String code = bundle.getString("oauth2_code");
            if (code == null) {
                authenticate(message);
                return;
            }
            final Context appContext = getApplicationContext();
            authExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final Bundle error = new Bundle();
                    try {
                        com.google.api.client.auth.oauth2.TokenResponse tokens = new ru.pelraro.auth.webview.OAuth2Helper(
                                android.preference.PreferenceManager.getDefaultSharedPreferences(appContext),
                                new ru.pelraro.auth.webview.Oauth2Params(bundle,
                                        com.google.api.client.auth.oauth2.BearerToken.authorizationHeaderAccessMethod()))
                                .exchangeAuthorizationCode(code);
                        bundle.putString(Authenticator.KEY_PASSWORD, tokens.getRefreshToken() != null
                                ? tokens.getRefreshToken() : tokens.getAccessToken());
                    } catch (java.io.IOException e) {
                        LOG.e("Code exchange failed", e);
                        error.putInt("errorCode", 403);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (error.isEmpty()) {
                                authenticate(new Message(Message.Id.AUTHENTICATE_OAUTH, bundle));
                            } else {
                                onAuthResult(bundle, error);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Sign-in by a one-time code the auth server sends for the login.
         */
        @Override
        public void startCodeAuth(Message message) {
            Fragment fragment = new ru.pelraro.auth.webview.MailCodeAuthFragment();
            fragment.setArguments(message.getBundle() == null ? new Bundle() : new Bundle(message.getBundle()));
            showFragment(fragment, true);
        }

        /**
         * VK Connect's sign-in is the bundled SDK's screen; without the SDK set up the screen says it is unavailable.
         */
        @Override
        public void startVkConnectAuth(Message message) {
            createVKConnectDelegate();
            if (mVKConnectSignInDelegate == null || !mVKConnectSignInDelegate.signIn()) {
                authenticateOauth(message);
            }
        }

        @Override
        public void onAuthSucceeded(Message message) {
            if (message.getBundle() != null) {
                LoginActivity.this.onAuthSucceeded(message.getBundle());
            }
        }

        @Override
        public void onAuthCancelled(Message message) {
            finish();
        }

        @Override
        public void onAuthError(Message message) {
            deliverToFragment(message);
        }

        @Override
        public void onAuthFailed(Message message) {
            deliverToFragment(message);
        }

        @Override
        public void startDoRegistration(Message message) {
            startRegistrationFrom("LoginView");
        }

        @Override
        public void startLoginScreen(Message message) {
            Bundle args = message.getBundle() == null ? new Bundle() : new Bundle(message.getBundle());
            if (message.getExtra() instanceof EmailServiceResources.MailServiceResources) {
                args.putString("EMAIL_SERVICE_TYPE",
                        ((EmailServiceResources.MailServiceResources) message.getExtra()).getService());
            }
            showLoginScreen(args);
        }

        @Override
        public void startLoginScreenForBind(Message message) {
            startLoginScreen(message);
        }

        @Override
        public void onStartLoading(Message message) {
            deliverToFragment(message);
        }

        @Override
        public void onStopLoading(Message message) {
            deliverToFragment(message);
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected T createDelegate() {
        return (T) new ru.pelraro.logic.auth.BaseAuthDelegate<LoginActivity<T>>();
    }
}

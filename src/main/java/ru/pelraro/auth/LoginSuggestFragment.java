/*
 * Shows a sign-in suggestion panel when the screen resumes, first trying a saved credential from
 * the Credentials API and otherwise offering device accounts from AccountManager.
 * tryShowSuggestions connects the GoogleApiClient and, if a saved-credential request is allowed,
 * requestSmartLockCredential hands its answer to onResult. A success goes to handleCredential, a
 * resolution-required status opens the system picker, and any other status falls back to
 * checkAccountManager. Attempts and panel shows are counted in default shared preferences, and
 * each source stops after five. Picker and chooser results return through onActivityResult, while
 * suggestWasShown, kept across recreation, stops a second suggestion.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.NetworkUtils;

/**
 * Subclasses supply the settings through createSettings. The host activity is cast to
 * LoginSuggestInterface and FragmentNavigatorInterface, and is used as the message callback only
 * if it implements AuthMessageCallback.
 */
@LogConfig(logLevel = Level.D, logTag = "LoginSuggestFragment")
@AndroidEntryPoint
public abstract class LoginSuggestFragment extends Hilt_LoginSuggestFragment implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<CredentialRequestResult> {

    private static final Log log = Log.getLog(LoginSuggestFragment.class);
    /**
     * REQUEST_READ is used for the credential picker dialog, REQUEST_ACCOUNT_MANAGER for the
     * chooser opened from the panel, and REQUEST_SMART_LOCK for the chooser opened after a
     * credential that cannot log in directly.
     */
    private static final int REQUEST_READ = 3467;
    private static final int REQUEST_ACCOUNT_MANAGER = 3468;
    private static final int REQUEST_SMART_LOCK = 3469;

    /**
     * Bound in onCreateView; the panel is slid in and out by showPanel and dismiss.
     */
    private View panel;
    private View suggestButton;
    private ImageView iconView;
    private TextView titleView;
    private TextView accountView;

    /**
     * Built in onCreate, connected in tryShowSuggestions and disconnected in onStop.
     */
    private GoogleApiClient apiClient;
    private CredentialRequest credentialRequest;
    /**
     * When this is null, onResume skips suggestions and onStop skips the disconnect.
     */
    private LoginSuggestSettings settings;

    /**
     * Set in onAttach only when the context implements the callback, and cleared in onDetach.
     */
    private AuthMessageCallback messageCallback;

    /**
     * Becomes true once a panel is shown, a credential read succeeds or the picker dialog is
     * started. After that no further suggestion is offered for this instance or its restored
     * copies.
     */
    private boolean suggestWasShown = false;

    @Inject
    Analytics analytics;

    /**
     * Hides the panel without opening the chooser.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            analytics.closeAccountManager();
            dismiss();
        }
    };

    public LoginSuggestFragment() {
    }

    /**
     * Called from onCreateView; returning null turns off every suggestion for this fragment.
     */
    public abstract LoginSuggestSettings createSettings();

    /**
     * Picks a panel by the number of matching accounts. With none, nothing is shown and only the
     * "none" result is reported. Once the show count reaches five, only the limit event is sent.
     */
    private void checkAccountManager() {
        log.d("checkAccountManager," + "settings= " + settings);
        String[] accounts = getSuggestedAccounts();
        final String source = getSuggestInterface().getSource();
        if (settings.isAccountManagerEnabled()) {
            // showPanel raises this count on every display, so five shows in total use up the
            // budget. The sixth call reads 5 and reports the limit instead.
            if (getAccountManagerSuggestShowCount() < 5) {
                if (accounts.length > 1) {
                    showMultipleAccounts(accounts, source);
                    log.d("many account from account manager");
                    analytics.accountManagerResult("many");
                } else if (accounts.length == 1) {
                    showSingleAccount(accounts[0], source);
                    log.d("one account from account manager");
                    analytics.accountManagerResult("one");
                } else {
                    log.d("empty account from account manager");
                    analytics.accountManagerResult("none");
                }
            } else {
                analytics.accountManagerLimitExceeded();
            }
        }
    }

    private int getAccountManagerSuggestShowCount() {
        final int result = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("account_manager_show_time", 0);
        log.d("getAccountManagerSuggestShowCount , " + result);
        return result;
    }

    /**
     * Keeps accounts whose name passes isValidEmail, whose type is in the allowed types and which
     * are not already added. A null or empty domain list allows any domain. Otherwise the domain
     * extracted by DomainUtils.extractDomain must be in the list. Names keep the order
     * AccountManager returns them in.
     */
    private String[] getSuggestedAccounts() {
        final List<String> accounts = new ArrayList<>();
        final List<String> domains = settings.getDomainsForSignInSuggests();
        final List<String> accountTypes = settings.getAccountManagerTypesForSignInSuggests();
        for (Account account : AccountManager.get(getActivity().getApplicationContext()).getAccounts()) {
            final String accountName = account.name;
            final boolean isLogin = Authenticator.isValidEmail(accountName);
            // && binds tighter than ||, so this reads as null, or empty, or (isLogin and a listed
            // domain).
            boolean acceptedDomain = domains == null || domains.isEmpty() || isLogin && domains.contains(DomainUtils.extractDomain(accountName));
            boolean acceptedAccountType = accountTypes == null || accountTypes.isEmpty() || accountTypes.contains(account.type);
            boolean isAdded = isAccountAdded(accountName);
            if (isLogin && acceptedDomain && acceptedAccountType && !isAdded) {
                accounts.add(accountName);
            }
        }
        return accounts.toArray(new String[accounts.size()]);
    }

    private int getSmartLockTryCount() {
        final int result = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("smart_lock_try_count", 0);
        log.d("getSmartLockTryCount = " + result);
        return result;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * next read of the count already sees the new value.
     */
    private void incrementAccountManagerSuggestShowCount() {
        final int count = getAccountManagerSuggestShowCount();
        log.d("incrementAccountManagerSuggestShowCount , from " + count + " to " + (count + 1));
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putInt("account_manager_show_time", count + 1)
                .apply();
    }

    private void incrementSmartLockTryCount() {
        final int count = getSmartLockTryCount();
        log.d("incrementSmartLockTryCount , from " + count + " to " + (count + 1));
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putInt("smart_lock_try_count", count + 1)
                .apply();
    }

    /**
     * Does nothing without a context or a network. The client connects even when a suggestion was
     * already shown. Saved credentials are tried first. When they are disabled or their five tries
     * are used up, the AccountManager check runs at once.
     */
    private void tryShowSuggestions() {
        log.d("onResume, " + "settings= " + settings);
        Context context = getContext();
        if (context != null && NetworkUtils.isNetworkAvailable(context)) {
            apiClient.connect();
            if (!suggestWasShown) {
                if (settings.isSmartLockEnabled()) {
                    if (getSmartLockTryCount() < 5) {
                        requestSmartLockCredential();
                    } else {
                        analytics.smartLockLimitExceeded();
                        checkAccountManager();
                    }
                } else {
                    checkAccountManager();
                }
            }
        }
    }

    /**
     * Result code 14 is treated like RESULT_OK here. onActivityResult already routes 14 with
     * non-null data to the navigator, so this branch sees 14 only when data is null. A null data
     * intent is handled like a failed read.
     */
    private void handleSmartLockResult(int resultCode, Intent data) {
        if ((resultCode == Activity.RESULT_OK
                || resultCode == 14) && data != null) {
            // handleCredential reads this credential's id and password directly.
            final Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            handleCredential(credential);
        } else {
            // A cancelled picker or a result without data is counted as closing the dialog; no
            // AccountManager fallback follows.
            analytics.closeSmartLock();
            log.e("Credential Read onActivityResult: NOT OK");
        }
    }

    /**
     * A login matching LOGIN_PATTERN is signed in directly when it has a password and its detected
     * type is DEFAULT. Any other valid login opens the chooser for that one account under
     * REQUEST_SMART_LOCK. An invalid id only shows a toast.
     */
    private void handleCredential(Credential credential) {
        final String accountName = credential.getId();
        if (isValidLogin(accountName)) {
            final Authenticator.Type authType = getAuthType(accountName);
            if (credential.getPassword() != null && authType == Authenticator.Type.DEFAULT) {
                analytics.smartLockResult("OneAccountWithPassword");
                loginWithCredential(accountName, credential, authType);
            } else {
                analytics.smartLockResult("OneAccountWithoutPassword");
                startAccountChooser(new String[]{accountName}, REQUEST_SMART_LOCK);
            }
        } else {
            showToast(getString(R.string.V0), false);
        }
    }

    /**
     * RESULT_OK or 14 finishes the host activity with RESULT_OK. Analytics is sent only when the
     * data carries "selected_account". Because 14 with data is already routed to the navigator, a
     * 14 reaching here has null data and sends no event.
     */
    private void handleAccountResult(int resultCode, Intent data, String actionString) {
        boolean addedNewAccount = resultCode == Activity.RESULT_OK
                || resultCode == 14;
        if (addedNewAccount) {
            final Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        String accountName = data == null ? null : data.getStringExtra("selected_account");
        if (accountName != null) {
            analytics.sendLoginSuggestFinish(actionString, DomainUtils.getDomainAfterAt(accountName), addedNewAccount);
        }
    }

    /**
     * Tags the result intent before routing, so the navigator and handlers can see where it came
     * from. Both credential codes map to "SmartLock", and any other code is left untagged.
     */
    private void putSourceExtra(int requestCode, @Nullable Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SMART_LOCK:
            case REQUEST_READ :
                data.putExtra("from", "SmartLock");
                break;
            case REQUEST_ACCOUNT_MANAGER:
                data.putExtra("from", "AccountManager");
                break;
        }
    }

    /**
     * The slide is deferred to the first pre-draw so the panel has a measured height. The panel
     * starts one panel-height lower and rises to 0 while fading to full opacity over 200 ms. The
     * listener removes itself so this runs only once.
     */
    private void showPanel(View.OnClickListener listener) {
        incrementAccountManagerSuggestShowCount();
        suggestButton.setOnClickListener(listener);
        panel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                panel.getViewTreeObserver().removeOnPreDrawListener(this);
                panel.setTranslationY(panel.getMeasuredHeight());
                panel.animate().alpha(1).translationY(0).setDuration(200);
                return true;
            }
        });
    }

    /**
     * Shows a two-line generic title, hides the account row and lets the host size the icon. A tap
     * opens the chooser with all the given accounts.
     */
    private void showMultipleAccounts(String[] accounts, String source) {
        String title = getString(R.string.R0);
        titleView.setText(title);
        titleView.setMaxLines(2);
        accountView.setVisibility(View.GONE);

        int iconSize = getResources().getDimensionPixelSize(R.dimen.d);
        getSuggestInterface().setIconSize(iconView, iconSize);

        showPanel(new SignInClickListener(accounts));
        suggestWasShown = true;
        analytics.showAccountSuggestMultiple(source);
    }

    /**
     * Shows one title line plus the account name, and the host draws an icon for that account.
     */
    private void showSingleAccount(String account, String source) {
        String title = getString(R.string.S0);
        titleView.setText(title);
        titleView.setMaxLines(1);
        accountView.setVisibility(View.VISIBLE);
        accountView.setText(account);

        int iconSize = getResources().getDimensionPixelSize(R.dimen.d);
        getSuggestInterface().setAccountIcon(iconView, account, iconSize);

        showPanel(new SignInClickListener(new String[]{account}));
        suggestWasShown = true;
        analytics.showAccountSuggestSingle(DomainUtils.getDomainAfterAt(account), source);
    }

    /**
     * Packs the name, password and detected type into an AUTHENTICATE message, with an extra
     * bundle marked "SmartLock". The message goes to the activity's AuthMessageCallback.
     */
    private void loginWithCredential(String accountName, Credential credential, Authenticator.Type authType) {
        Bundle authAccountBundle = new Bundle();
        authAccountBundle.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
        authAccountBundle.putString(AccountManager.KEY_PASSWORD, credential.getPassword());
        authAccountBundle.putString("mailru_accountType", authType.toString());

        Bundle extraBundle = new Bundle();
        extraBundle.putString("from", "SmartLock");
        authAccountBundle.putBundle("extra_bundle", extraBundle);

        Message m = new Message(Message.Id.AUTHENTICATE, authAccountBundle);
        messageCallback.onMessageHandle(m);
        analytics.smartLockActionLogin(DomainUtils.getDomainAfterAt(accountName));
    }

    /**
     * The action comes from a string resource, and setPackage limits the match to this app's own
     * activities. The result returns to onActivityResult under the given request code.
     */
    private void startAccountChooser(String[] accounts, int requestCode) {
        final String accountPickerAction = getString(R.string.m);
        final Intent intent = new Intent(accountPickerAction);
        intent.putExtra("accounts", accounts);
        intent.setPackage(requireContext().getPackageName());
        startActivityForResult(intent, requestCode);
    }

    /**
     * The attempt is counted before the dialog opens, so a dismissed dialog still uses one of the
     * five tries. Because startResolutionForResult receives the activity, the result is delivered
     * to the activity's onActivityResult.
     */
    private void resolveSmartLock(Status status) {
        incrementSmartLockTryCount();
        try {
            status.startResolutionForResult(getActivity(), REQUEST_READ);
        } catch (IntentSender.SendIntentException e) {
            log.e("STATUS: Failed to send resolution.", e);
        }
        analytics.smartLockDialogueView();
    }

    /**
     * The click listener is detached and clicks are disabled first, so a tap during the 200 ms
     * slide-down cannot open the chooser again.
     */
    private void dismiss() {
        suggestButton.setOnClickListener(null);
        suggestButton.setClickable(false);
        panel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                panel.getViewTreeObserver().removeOnPreDrawListener(this);
                panel.animate().alpha(0).translationY(panel.getMeasuredHeight()).setDuration(200);
                return true;
            }
        });
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        if (activity instanceof AuthMessageCallback) {
            messageCallback = (AuthMessageCallback) activity;
        }
    }

    /**
     * Called when the Fragment is being created.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // This fragment registers itself for connection events. The request asks for credentials
        // that include passwords.
        super.onCreate(savedInstanceState);

        apiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        credentialRequest = new CredentialRequest.Builder().setSupportsPasswordLogin(true).build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved flag is restored only when settings exist; otherwise the fragment stays
        // inactive anyway.
        View view = inflater.inflate(R.layout.l, container, false);
        panel = view.findViewById(R.id.a1);
        suggestButton = view.findViewById(R.id.b1);
        iconView = (ImageView) view.findViewById(R.id.Y);
        titleView = (TextView) panel.findViewById(R.id.c1);
        accountView = (TextView) panel.findViewById(R.id.h1);
        View closeView = panel.findViewById(R.id.t);
        closeView.setOnClickListener(closeListener);
        settings = createSettings();
        if (savedInstanceState != null && settings != null) {
            suggestWasShown = savedInstanceState.getBoolean("suggest_was_shown");
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the detached activity is not held.
        this.messageCallback = null;
    }

    /**
     * Called when the Fragment becomes visible to the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; suggestWasShown and the stored counters keep the suggestion from
        // repeating.
        if (settings != null) {
            tryShowSuggestions();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("suggest_was_shown", suggestWasShown);
    }

    /**
     * Called when the Fragment is no longer started.
     */
    @Override
    public void onStop() {
        // Disconnects whenever settings exist, although tryShowSuggestions connects only when a
        // network is available.
        super.onStop();
        if (settings != null) {
            apiClient.disconnect();
        }
    }

    /**
     * A host that does not implement the interface causes a ClassCastException here.
     */
    private FragmentNavigatorInterface getNavigator() {
        return (FragmentNavigatorInterface) getActivity();
    }

    private LoginSuggestInterface getSuggestInterface() {
        return (LoginSuggestInterface) getActivity();
    }

    private boolean isAccountAdded(String name) {
        return BaseLoginScreenFragment.isAccountAdded(getActivity(), name);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Lets callers recognise results that belong to this fragment's flows.
     */
    public static boolean isSuggestRequestCode(int requestCode) {
        return requestCode == REQUEST_READ ||
                requestCode == REQUEST_ACCOUNT_MANAGER ||
                requestCode == REQUEST_SMART_LOCK;
    }

    /**
     * Hides the panel on click; the subclass adds the chooser launch after it.
     */
    private class AbstractSignInClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    private class SignInClickListener extends AbstractSignInClickListener {
        private final String[] accounts;
        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Marks the activity's own intent as coming from AccountManager before the chooser
            // opens.
            getActivity().getIntent().putExtra("from", "AccountManager");
            startAccountChooser(accounts, REQUEST_ACCOUNT_MANAGER);
            analytics.accountManagerPanelClick();
        }

        private SignInClickListener(String[] accounts) {
            this.accounts = accounts;
        }
    }

    private void showToast(String text, boolean isLong) {
        Toast.makeText(getActivity(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Requires a full match of LOGIN_PATTERN, a different check from the isValidEmail used for
     * device accounts.
     */
    private boolean isValidLogin(String email) {
        return Authenticator.CredentialsValidator.LOGIN_PATTERN.matcher(email).matches();
    }

    /**
     * Protected so subclasses can change type detection; the second argument is passed as null.
     */
    protected Authenticator.Type getAuthType(String login) {
        return Authenticator.detectType(login, null);
    }

    /**
     * RESOLUTION_REQUIRED marks the suggestion as shown and opens the picker dialog. Any other
     * status falls back to the AccountManager check, and SIGN_IN_REQUIRED also reports that no
     * accounts are saved.
     */
    protected void handleCredentialStatus(Status status) {
        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            suggestWasShown = true;
            analytics.smartLockResult("ResolutionRequired");
            resolveSmartLock(status);
        } else {
            checkAccountManager();
            if (status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                analytics.smartLockResult("NoSavedAccounts");
            }
            log.e("STATUS: Unsuccessful credential request.");
        }
    }

    /**
     * These connection callbacks only log.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        log.i("onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        log.w("onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        log.e("onConnectionFailed");
    }

    /**
     * The answer goes to onResult. If five seconds pass first, the callback receives a non-success
     * status, so the flow falls back to AccountManager.
     */
    public void requestSmartLockCredential() {
        log.d("loadSmartLockCredential");
        Auth.CredentialsApi.request(apiClient, credentialRequest).setResultCallback(this, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onResult(@NonNull CredentialRequestResult credentialRequestResult) {
        // Ignored if a suggestion is already showing or the fragment is no longer resumed, for
        // example when the result arrives after the user has left.
        if (!suggestWasShown && isResumed()) {
            Status status = credentialRequestResult.getStatus();
            if (status.isSuccess()) {
                suggestWasShown = true;
                final Credential credential = credentialRequestResult.getCredential();
                // An already-added account still counts as shown, but it is neither counted as a
                // try nor offered.
                if (!isAccountAdded(credential.getId())) {
                    incrementSmartLockTryCount();
                    handleCredential(credential);
                }
            } else {
                handleCredentialStatus(status);
            }
        }
    }

    /**
     * The source is tagged first, so even the early navigation path carries "from". Result 14 with
     * data skips every handler and goes to the navigator. Codes that are not this fragment's are
     * passed to super.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        putSourceExtra(requestCode, data);
        if (resultCode == 14 && data != null) {
            getNavigator().navigateTo(data);
            return;
        }
        switch (requestCode) {
            case REQUEST_READ:
                handleSmartLockResult(resultCode, data);
                break;
            case REQUEST_ACCOUNT_MANAGER:
                handleAccountResult(resultCode, data, "AccountManager_Action");
                break;
            case REQUEST_SMART_LOCK:
                handleAccountResult(resultCode, data, "SmartLock_Action");
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Marker type implemented by LoginSuggestFragmentAccessor.
     */
    public interface FragmentAccessor {
    }

    public interface LoginSuggestSettingsSelector {

        LoginSuggestSettings getSettings();
    }

    public interface LoginSuggestInterface {

        void setIconSize(ImageView imageView, int size);

        String getSource();

        void setAccountIcon(ImageView imageView, String accountName, int iconSize);
    }

    public interface LoginSuggestSettings extends Serializable {

        boolean isSmartLockEnabled();

        boolean isAccountManagerEnabled();

        List<String> getDomainsForSignInSuggests();

        List<String> getAccountManagerTypesForSignInSuggests();
    }
}

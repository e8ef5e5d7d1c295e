package ru.pelraro.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

import ru.pelraro.Authenticator.R;

/**
 * The login and password screen. Its sign-in goes to the host activity as an AUTHENTICATE message;
 * the host answers with the outcome, which the screen's {@link Message.Visitor} shows.
 */
public abstract class BaseLoginScreenFragment extends Hilt_BaseLoginScreenFragment {

    protected String login;
    protected String password;
    protected String addAccountLogin;
    protected boolean userLoggedOut;
    protected boolean isExistingAccountLogin;
    protected View rootView;
    protected AutoCompleteTextView loginInput;
    protected EditText passwordInput;
    protected View restorePasswordButton;
    protected View createAccountView;
    protected View smsView;
    protected ErrorDelegate errorDelegate;
    protected ErrorDelegate loginErrorDelegate;
    protected ArrayAdapter<String> adapter;
    protected final View.OnClickListener restorePasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRestorePasswordClicked();
        }
    };

    private final LoginAccessibilityDelegate accessibilityDelegate = new LoginAccessibilityDelegate();
    private String lastFailedLogin;
    private boolean fragmentFinished;
    private boolean progressShown;

    /**
     * Suggests full addresses for the login typed so far.
     */
    public interface DomainSuggestionsBuilder {
        Pair<Integer, List<String>> build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            addAccountLogin = args.getString("add_account_login");
            isExistingAccountLogin = args.getBoolean("is_login_existing_account", false);
            userLoggedOut = args.getBoolean("user_logged_out", false);
        }
        if (savedInstanceState != null) {
            login = savedInstanceState.getString("login");
        } else if (login == null) {
            login = addAccountLogin;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        loginInput = rootView.findViewById(R.id.login);
        passwordInput = rootView.findViewById(R.id.password);
        restorePasswordButton = rootView.findViewById(R.id.restore_password);
        createAccountView = rootView.findViewById(R.id.create_account);
        smsView = rootView.findViewById(R.id.sign_in_sms);
        errorDelegate = createErrorDelegate(rootView);
        loginErrorDelegate = createLoginErrorDelegate(rootView);
        if (restorePasswordButton != null) {
            restorePasswordButton.setOnClickListener(restorePasswordClickListener);
        }
        if (createAccountView != null) {
            // the host opens the registration
            createAccountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessage(new Message(Message.Id.START_DOREGISTRATION));
                }
            });
        }
        View signIn = rootView.findViewById(R.id.sign_in);
        if (signIn != null) {
            signIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attemptLogin();
                }
            });
        }
        if (loginInput != null) {
            if (!TextUtils.isEmpty(login) && !userLoggedOut) {
                loginInput.setText(login);
            }
            setUpDomainSuggestions();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("login", getLogin());
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }

    // ------------------------------------------------------------------ layout and views

    protected int getLayoutResId() {
        return R.layout.login_screen_fragment;
    }

    protected ErrorDelegate createErrorDelegate(View view) {
        return new DefaultErrorDelegate((TextView) view.findViewById(R.id.error_password));
    }

    protected ErrorDelegate createLoginErrorDelegate(View view) {
        return new DefaultErrorDelegate((TextView) view.findViewById(R.id.error_login));
    }

    public LoginAccessibilityDelegate getAccessibilityDelegate() {
        return accessibilityDelegate;
    }

    protected boolean isDrawableEnabled() {
        return false;
    }

    protected boolean usesCustomDomains() {
        return false;
    }

    protected void focusView(View view) {
        if (view != null) {
            view.requestFocus();
        }
    }

    protected void focusPassword() {
        focusView(passwordInput);
    }

    protected void showToast(String text, boolean longDuration) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    // ------------------------------------------------------------------ domain suggestions

    private void setUpDomainSuggestions() {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line);
        loginInput.setAdapter(adapter);
        loginInput.setThreshold(1);
        loginInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDomainSuggestionSelected(position);
            }
        });
        loginInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDomainSuggestions(s.toString());
            }
        });
    }

    private void updateDomainSuggestions(String typed) {
        if (adapter == null || getContext() == null || typed.contains("@") || typed.isEmpty()) {
            return;
        }
        Pair<Integer, List<String>> suggestions = createDomainSuggestionsBuilder(typed, getContext()).build();
        adapter.clear();
        adapter.addAll(suggestions.second);
    }

    protected DomainSuggestionsBuilder createDomainSuggestionsBuilder(final String potentialLogin, Context context) {
        final String domain = getServiceResources().getDefaultDomain();
        return new DomainSuggestionsBuilder() {
            @Override
            public Pair<Integer, List<String>> build() {
                List<String> list = new java.util.ArrayList<>();
                if (!TextUtils.isEmpty(domain)) {
                    list.add(potentialLogin + (domain.startsWith("@") ? domain : "@" + domain));
                }
                return new Pair<>(list.size(), list);
            }
        };
    }

    protected void onDomainSuggestionSelected(int position) {
        focusPassword();
    }

    // ------------------------------------------------------------------ sign-in

    public String getLogin() {
        if (loginInput == null) {
            return login;
        }
        return loginInput.getText().toString().trim().toLowerCase(Locale.ROOT);
    }

    protected String getLastFailedLogin() {
        return lastFailedLogin;
    }

    public EmailServiceResources.MailServiceResources getServiceResources() {
        Bundle args = getArguments();
        String service = args == null ? null : args.getString("EMAIL_SERVICE_TYPE");
        return EmailServiceResources.MailServiceResources.fromString(service, getServiceType());
    }

    protected String getServiceType() {
        return Authenticator.ACCOUNT_TYPE;
    }

    protected Authenticator.Type getAuthType(String login, boolean isSocial) {
        return Authenticator.detectType(login, getArguments());
    }

    protected boolean isOAuthType(Authenticator.Type type) {
        return type.isOAuth();
    }

    protected String getExtraFrom() {
        return "login";
    }

    @Nullable
    protected String getExtraUrl() {
        return null;
    }

    public AuthMessageCallback getMessageHandler() {
        return new AuthMessageCallback() {
            @Override
            public void onMessageHandle(Message message) {
                sendMessage(message);
            }
        };
    }

    /**
     * Reads login and password; a missing password moves the focus to its field (an outside provider's
     * login needs none), a wrong login shows the error. Otherwise the sign-in starts.
     */
    protected void attemptLogin() {
        String currentLogin = getLogin();
        if (TextUtils.isEmpty(currentLogin)) {
            loginErrorDelegate.showError(getString(R.string.auth_enter_login));
            focusView(loginInput);
            return;
        }
        loginErrorDelegate.hideError();
        login = currentLogin;
        password = passwordInput == null ? null : passwordInput.getText().toString();
        // an outside provider's login takes no password here: the provider's page asks for it
        if (getAuthType(login, false).isOAuth()) {
            clearErrorAndProceed();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            focusPassword();
            return;
        }
        onLoginConfirmed();
    }

    protected void onLoginConfirmed() {
        proceedWithLoginOrFocus();
    }

    protected void proceedWithLoginOrFocus() {
        if (TextUtils.isEmpty(password)) {
            focusPassword();
        } else {
            clearErrorAndProceed();
        }
    }

    protected void clearErrorAndProceed() {
        errorDelegate.hideError();
        startMonitoring();
        Authenticator.Type type = getAuthType(login, false);
        if (isOAuthType(type)) {
            loginWithOAuth(type);
            return;
        }
        showProgressDialog(null);
        authenticate(login, password, type);
    }

    protected void startMonitoring() {
    }

    protected void loginWithOAuth(Authenticator.Type type) {
        authenticate(getLogin(), null, type);
    }

    protected void startCodeAuth(String login) {
        Bundle bundle = new Bundle();
        bundle.putString("authAccount", login);
        sendMessage(new Message(Message.Id.START_CODE_AUTH, bundle));
    }

    protected void onRestorePasswordClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("authAccount", getLogin());
        sendMessage(new Message(Message.Id.START_SECOND_STEP, bundle));
    }

    protected void cancelRequests() {
    }

    public void onBackPressed() {
    }

    protected boolean isFragmentFinished() {
        return fragmentFinished;
    }

    protected void showProgressDialog(@Nullable String message) {
        progressShown = true;
        showProgress(message);
    }

    protected void dismissProgressDialog() {
        if (progressShown) {
            progressShown = false;
            dismissProgress();
        }
    }

    // ------------------------------------------------------------------ answers of the host

    @Override
    public void onMessageHandle(Message message) {
        message.accept(getMessageVisitor());
    }

    protected Message.Visitor getMessageVisitor() {
        return new LoginScreenMessageVisitor();
    }

    protected void onLoginFlowResumed() {
        dismissProgressDialog();
    }

    protected void onLoginErrorHandled(String prevAction, int prevErrorCode) {
    }

    /**
     * The server refused: the message is shown and the login kept as the failed one.
     */
    protected void onAuthError2(@Nullable String errorMessage, int error) {
        dismissProgressDialog();
        lastFailedLogin = login;
        if (errorMessage == null && getContext() != null) {
            errorMessage = AuthErrors.getErrorMessage(getContext(), login, error);
        }
        errorDelegate.showError(errorMessage);
        onLoginErrorHandled(getExtraFrom(), error);
    }

    protected void showMessage(@Nullable Message message) {
        Bundle data = message == null ? null : message.getBundle();
        String text = data == null ? null : data.getString("errorMessage");
        if (!TextUtils.isEmpty(text)) {
            showToast(text, true);
        }
    }

    /** Whether the app already holds an account of its own type under this name. */
    static boolean isAccountAdded(Context context, String name) {
        for (android.accounts.Account account : Authenticator.getAccountManagerWrapper(context).getAccountsByType(Authenticator.ACCOUNT_TYPE)) {
            if (TextUtils.equals(account.name, name)) {
                return true;
            }
        }
        return false;
    }

    protected class LoginScreenMessageVisitor extends BaseMessageVisitor {
        @Override
        public void onAuthStarted(Message message) {
            showProgressDialog(null);
        }

        @Override
        public void onAuthSucceeded(Message message) {
            dismissProgressDialog();
            fragmentFinished = true;
        }

        @Override
        public void onAuthCancelled(Message message) {
            onLoginFlowResumed();
        }

        @Override
        public void onAuthFailed(Message message) {
            Bundle data = message.getBundle();
            onAuthError2(data == null ? null : data.getString("errorMessage"),
                    data == null ? -1 : data.getInt("errorCode", -1));
        }

        @Override
        public void onAuthError(Message message) {
            onAuthFailed(message);
        }

        @Override
        public void onShowMessage(Message message) {
            showMessage(message);
        }
    }
}

/*
 * Drives a multi-step sign-in screen by holding the current step and entered login, pushing them
 * to an attached view, and logging an analytics event for most user actions. A submitted login
 * gets the default domain when it has no "@" and is then validated. It then goes either to an
 * account check or straight to CodeAuthDelegate, whose callbacks (this class is the listener)
 * choose the next step from the two-step-auth configuration. Until attachView and after onDetach
 * the view is a shared no-op stub, so late callbacks have no visible effect. Step, login and theme
 * survive recreation through onSaveState and onRestoreState, and saving a login schedules a
 * session restore that records the current step.
 */
package ru.pelraro.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.CodeAuthDelegate;
import ru.pelraro.auth.EmailServiceResources;
import ru.pelraro.auth.bind.SocialLoginInfoHolder;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.logic.navigation.restoreauth.SessionRestoreHelper;
import ru.pelraro.logic.navigation.restoreauth.TwoStepAuthParams;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.registration.request.SignupPrepareRequest;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.utils.Locator;

public class TwoStepAuthPresenterImpl implements TwoStepAuthPresenter, CodeAuthDelegate.SecondStepAvailabilityListener, AnalyticsDelegate {
    /**
     * Holds no state, so one instance serves every presenter.
     */
    private static final View stubView = new StubView();
    protected final Context context;
    private final DataManager dataManager;

    /**
     * handleBackStep treats LOGIN as the first step and any other value as one step past it.
     */
    protected View.Step step = View.Step.LOGIN;
    /**
     * Null until init, restore or a validated submit sets it; setStep shows it in normalized form.
     */
    private String login;

    protected View view = stubView;

    private LoginFlowInitiator loginFlowInitiator;
    private View.Theme theme;


    /**
     * Only the data manager is resolved here; configuration and analytics are looked up from the
     * context on each use.
     */
    protected TwoStepAuthPresenterImpl(Context context, LoginFlowInitiator initiator, View.Theme theme) {
        this.context = context;
        loginFlowInitiator = initiator;
        this.theme = theme;
        Locator locator = Locator.from(context);
        dataManager = locator.locate(CommonDataManager.class);
    }

    /**
     * Back from LOGIN closes the screen; from any other step, PASSWORD_WITH_SMS for example, it
     * jumps straight to LOGIN rather than to the step before.
     */
    private void handleBackStep() {
        switch (step) {
            case LOGIN:
                view.dismiss();
                break;
            default:
                step = View.Step.LOGIN;
                // Goes to the view directly instead of through setStep, so no passAuthView event
                // is logged and the login is passed without normalization.
                view.setStepWithLogin(getEnteredLogin(), View.Step.LOGIN);
                break;
        }
    }

    private void startImmediateCodeAuth() {
        view.showLoginHint(getEnteredLogin());
        MailAppDependencies.analytics(getContext()).loginActionImmediateCodeAuth();
    }

    /**
     * A non-empty login is stored even when false is returned, and an empty one keeps any restored
     * value. The result is true only when the bundle decodes to TwoStepAuthParams, whose step name
     * goes through valueOf, so a name with no matching constant throws IllegalArgumentException.
     */
    private boolean handleReturnParams(@Nullable String login, Bundle args) {
        ReturnParams returnParams = ReturnParams.fromBundle(args);
        if (!TextUtils.isEmpty(login)) {
            this.login = login;
        }
        if (returnParams instanceof TwoStepAuthParams) {
            setStep(View.Step.valueOf(((TwoStepAuthParams) returnParams).getStep()));
            return true;
        }
        return false;
    }

    private void restoreSession(Context context, String login) {
        boolean isAuthBySocial = AuthUtil.isAuthBySocial(context);
        // Recording the step name lets a restored session reopen at that step through
        // handleReturnParams.
        TwoStepAuthParams params = new TwoStepAuthParams(step.name(), login, EmailServiceResources.MailServiceResources.MAILRU, Authenticator.Type.DEFAULT, isAuthBySocial);
        new SessionRestoreHelper(context).scheduleRestore(params);
    }

    /**
     * Runs the request on the default executor and delivers the result on the main thread; on any
     * non-OK status progress is hidden and nothing else is shown.
     */
    private void prepareSocialSignup(final String bindType) {
        view.showProgress();
        SignupPrepareRequest request = new SignupPrepareRequest(getContext(), bindType, MigrateToPostUtils.isSignupMigrationEnabled(context));
        request.execute(ExecutorSelectors.defaultSelector()).observe(Schedulers.mainThread(), new SuccessObserver<CommandStatus<?>>() {
            @Override
            public void onDone(CommandStatus<?> commandStatus) {
                if (commandStatus instanceof CommandStatus.OK) {
                    SignupPrepareRequest.Response response = (SignupPrepareRequest.Response) commandStatus.getData();
                    // Caches the response so a later startSocialBind can reuse it without a second
                    // request.
                    SocialLoginInfoHolder.setSignupResponse(response);
                    // These four keys match the bundle built in startSocialBind, so the view
                    // receives the same shape whether the response is fresh or cached.
                    Bundle bundle = new Bundle();
                    bundle.putString("signup_token", response.getSignupToken());
                    bundle.putSerializable("known_fields", response.getKnownFields());
                    bundle.putBoolean("after_social_reg", true);
                    bundle.putString("social_bind_type_key", bindType);
                    view.hideProgress();
                    view.showRestoredState(bundle);
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Re-applying the current step refreshes the view and logs passAuthView before the error is
     * shown on it.
     */
    private void showLoginError() {
        setStep(step);
        view.showStepError(step);
        MailAppDependencies.analytics(getContext()).loginError("invalid_login_or_password", getCurrentStep().toString());
    }

    /**
     * With password-with-SMS enabled the layout variant comes from the button position; otherwise
     * the plain password step is used.
     */
    private void proceedToPassword() {
        Configuration.TwoStepAuth config = getTwoStepAuthConfig();
        if (config.isPasswordWithSmsEnabled()) {
            showPasswordWithSms();
        } else {
            setStep(View.Step.PASSWORD);
        }
    }

    @Override
    public void onAuthCodeRequired() {
        view.hideProgress();
        proceedToPassword();
    }

    @Override
    public void onAuthRequired() {
        view.hideProgress();
        setStep(View.Step.PASSWORD_WITHOUT_RESTORE);
    }

    /**
     * Immediate code auth leaves the step unchanged and only shows the login hint; otherwise the
     * same path as onAuthCodeRequired is taken.
     */
    @Override
    public void onSmsOrPushRequired() {
        view.hideProgress();
        Configuration.TwoStepAuth config = getTwoStepAuthConfig();
        if (config.isImmediateCodeAuthEnabled()) {
            startImmediateCodeAuth();
        } else {
            proceedToPassword();
        }
    }

    /**
     * With type selection enabled the resolved type goes to the initiator and the step is left as
     * is; otherwise the password step without restore is shown.
     */
    @Override
    public void onAuthTypeResolved(Authenticator.Type type) {
        view.hideProgress();
        if (getTwoStepAuthConfig().isLoginTypeSelectionEnabled()) {
            loginFlowInitiator.onLoginTypeSelected(type);
        } else {
            setStep(View.Step.PASSWORD_WITHOUT_RESTORE);
        }
    }

    private String appendDomainIfMissing(String login) {
        if (!TextUtils.isEmpty(login) && !login.contains("@")) {
            login += EmailServiceResources.MailServiceResources.MAILRU_DEFAULT.getDefaultDomain();
            view.showPasswordError(login);
        }
        return login;
    }

    /**
     * The account is logged out first and the code request starts only if that succeeds, leaving
     * progress on until a CodeAuthDelegate callback hides it; on error progress is hidden and the
     * current step is shown again.
     */
    protected void checkAccount(final String login) {
        view.showProgress();
        dataManager.logoutAccount(login, new DataManager.OnCompleteStatusListener() {
            @Override
            public void onSuccess() {
                sendCode(login);
            }

            @Override
            public void onError() {
                view.hideProgress();
                view.moveToStep(step);
            }
        });
    }

    /**
     * In the check-account variant the login is used as entered and not saved. Otherwise the
     * domain is added and the login is saved before validation, so an invalid login still
     * schedules a restore. this.login changes only after the normalized login passes the address
     * check.
     */
    protected void submitLogin(String login) {
        String fullLogin;
        if (BuildVariantHelper.isCheckAccountVariant()) {
            fullLogin = login;
        } else {
            fullLogin = appendDomainIfMissing(login);
            saveLogin(fullLogin);
        }
        if (!Authenticator.MailAddressValidator.isValid(DomainUtils.normalizeLogin(fullLogin))) {
            showLoginError();
            return;
        }
        this.login = fullLogin;
        if (BuildVariantHelper.isCheckAccountVariant()) {
            checkAccount(fullLogin);
        } else {
            // the domain check uses the login as it was entered
            if (DomainUtils.isRestrictedDomain(login) && BuildVariantHelper.isRestrictedDomainVariant()) {
                view.clearFields();
                return;
            }

            // OAuth logins leave this flow through the initiator without showing progress.
            if (Authenticator.getAuthType(fullLogin, null).isOAuth()) {
                startOAuthLogin();
                return;
            }

            // Each CodeAuthDelegate callback above hides this progress indicator.
            view.showProgress();

            sendCode(fullLogin);
        }
    }

    /**
     * TOP picks PASSWORD_WITH_SMS; any other position picks the reversed layout.
     */
    protected void showPasswordWithSms() {
        if (getTwoStepAuthConfig().getLoginButtonPosition() == Configuration.TwoStepAuth.LoginButtonPosition.TOP) {
            setStep(View.Step.PASSWORD_WITH_SMS);
        } else {
            setStep(View.Step.PASSWORD_WITH_SMS_REVERSED);
        }
    }

    /**
     * Every call logs passAuthView, even when the step is unchanged, so re-applying the current
     * step counts as another view event.
     */
    protected void setStep(View.Step step) {
        this.step = step;
        view.setStepWithLogin(DomainUtils.normalizeLogin(login), step);
        MailAppDependencies.analytics(getContext()).passAuthView("MAILRU", step.toString());
    }

    /**
     * A non-empty login counts as a submission and logs a sign-in click; an empty one only
     * re-renders the current step.
     */
    protected void onLoginInput(@Nullable String login) {
        if (!TextUtils.isEmpty(login)) {
            onLoginSubmitted(login);
        } else {
            setStep(step);
        }
    }

    @Override
    public void onResume() {
        checkValidProfile();
    }

    /**
     * Does nothing without a current profile. If the current one is invalid, the first valid
     * profile in list order becomes active; if none is valid, nothing changes.
     */
    public void checkValidProfile() {
        MailboxProfile profile = dataManager.getCurrentContext().getProfile();
        if (profile == null) {
            return;
        }

        AccountManagerWrapper am = Authenticator.getAccountManagerWrapper(context);
        if (!profile.isValid(am)) {
            for (MailboxProfile p : dataManager.listProfiles()) {
                if (p.isValid(am)) {
                    dataManager.setProfileActive(p, false);
                    break;
                }
            }
        }
    }

    @Override
    public void saveLogin(String login) {
        Context context = getContext();
        // Empty logins are not saved, so no restore is scheduled for them.
        if (context == null || TextUtils.isEmpty(login)) {
            return;
        }
        restoreSession(context, login);
    }

    @Override
    public void onLoginSubmitted(String password) {
        logSignInClick();
        submitLogin(password);
    }

    /**
     * Read on every call, so each decision uses the configuration current at that moment.
     */
    private Configuration.TwoStepAuth getTwoStepAuthConfig() {
        return ConfigurationRepository.from(getContext()).getConfiguration().getTwoStepAuth();
    }

    @Override
    public void onLoginFlowResumed() {
        view.hideProgress();
        setStep(View.Step.PASSWORD);
    }

    private void logSignInClick() {
        MailAppDependencies.analytics(getContext()).loginActionSignIn(getCurrentStep().toString());
    }

    /**
     * A new delegate is built per request, with this presenter as the listener for its outcome.
     */
    private void sendCode(String login) {
        new CodeAuthDelegate(context, MigrateToPostUtils.isCodeAuthMigrationEnabled(context)).requestSecondStep(login, this);
    }

    private void startOAuthLogin() {
        loginFlowInitiator.onLoginFlowCancelled();
    }

    @Keep
    private View.Step getCurrentStep() {
        return step;
    }

    protected void logSignInWithFlag(boolean value) {
        MailAppDependencies.analytics(getContext()).loginActionSignIn(getCurrentStep().toString(), value);
    }

    @Override
    public View.Theme getTheme() {
        return theme;
    }

    @Override
    public void onPasswordStepRequired() {
        view.hideProgress();
        setStep(View.Step.PASSWORD);
    }

    /**
     * Only moves focus; unlike hardware and toolbar back it neither changes the step nor logs
     * navigation.
     */
    @Override
    public void onBackClick() {
        if (step == View.Step.LOGIN) {
            view.focusField(FocusedField.LOGIN);
        } else {
            view.focusField(FocusedField.PASSWORD);
        }
    }

    @Override
    public void onSignInClicked() {
        MailAppDependencies.analytics(getContext()).loginActionSignIn(getCurrentStep().toString());
    }

    @Override
    public void onUserContainerClicked() {
        MailAppDependencies.analytics(getContext()).loginActionMissclick(getCurrentStep().toString());
    }

    @Override
    public void startSocialBind(String login) {
        final SignupPrepareRequest.Response response = SocialLoginInfoHolder.getSignupResponse();
        if (response != null) {
            Bundle bundle = new Bundle();
            bundle.putString("signup_token", response.getSignupToken());
            bundle.putSerializable("known_fields", response.getKnownFields());
            bundle.putBoolean("after_social_reg", true);
            bundle.putString("social_bind_type_key", login);
            view.showRestoredState(bundle);
        } else {
            prepareSocialSignup(login);
        }
    }

    @Override
    public void onRestorePasswordClicked(@Nullable String password) {
        view.showLoginError(getEnteredLogin());
        // Logs whether the password and the login were empty along with the current step.
        MailAppDependencies.analytics(getContext()).loginActionRestorePassword(TextUtils.isEmpty(password), TextUtils.isEmpty(getEnteredLogin()), getCurrentStep().toString());
    }

    @Override
    public void onNoDomainCheck() {
        view.hideProgress();
        showLoginError();
    }

    @Override
    public void onHardwareBackPressed() {
        MailAppDependencies.analytics(getContext()).authNavigationBackAction(getCurrentStep().toString(), "system");
        handleBackStep();
    }

    @Override
    public void onAction() {
        MailAppDependencies.analytics(getContext()).loginError("invalid_login_or_password", getCurrentStep().toString());
    }

    @Override
    public void onTabSelected(int position) {
        MailAppDependencies.analytics(getContext()).loginError(String.valueOf(position), getCurrentStep().toString());
    }

    @Override
    public void onToolbarBackPressed() {
        MailAppDependencies.analytics(getContext()).authNavigationBackAction(getCurrentStep().toString(), "toolbar");
        handleBackStep();
    }

    @Override
    public void onAddAccountClicked() {
        view.onBackPressed();
        MailAppDependencies.analytics(getContext()).createMailAccActionClick(getCurrentStep().toString());
    }

    @Override
    public void onSignInSmsClicked() {
        view.showLoginHint(getEnteredLogin());
        MailAppDependencies.analytics(getContext()).oneTimeCodeActionClick();
    }

    /**
     * Return params take priority; without them a non-empty login is submitted at once as if
     * typed, and an empty one just renders the current step.
     */
    @Override
    public void init(@Nullable String login, Bundle args) {
        if (!handleReturnParams(login, args)) {
            onLoginInput(login);
        }
    }

    /**
     * Restored values replace the fields without notifying the view; a null bundle keeps the
     * defaults.
     */
    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            step = (View.Step) savedInstanceState.getSerializable("step");
            login = savedInstanceState.getString("login");
            theme = (View.Theme) savedInstanceState.getSerializable("theme");
        }
    }

    /**
     * Keys must match those read in onRestoreState.
     */
    @Override
    public void onSaveState(@NonNull Bundle outState) {
        outState.putSerializable("step", step);
        outState.putSerializable("theme", theme);
        outState.putString("login", login);
    }

    @Keep
    String getEnteredLogin() {
        return login;
    }

    /**
     * The new view gets no state here; it sees the step and login on the next setStep call.
     */
    @Override
    public void attachView(View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = stubView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Stands in for the view while none is attached, so the presenter's calls after onDetach go
     * nowhere.
     */
    private static class StubView implements View {
        @Override public void clearFields() {}
        @Override public void dismiss() {}
        @Override public void focusField(FocusedField field) {}
        @Override public void showProgress() {}
        @Override public void hideProgress() {}
        @Override public void moveToStep(Step step) {}
        @Override public void onBackPressed() {}
        @Override public void setStepWithLogin(String login, Step step) {}
        @Override public void showLoginError(String login) {}
        @Override public void showLoginHint(String login) {}
        @Override public void showPasswordError(String error) {}
        @Override public void showRestoredState(Bundle bundle) {}
        @Override public void showStepError(Step step) {}
        @Override public void showStepHint(Step step) {}
    }
}

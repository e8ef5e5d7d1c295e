/*
 * Extends the mail login flow so that a non-empty account is first checked by a
 * provider-credentials task, with a session restore scheduled beforehand. processAuthResult sends
 * check results to handleCheckResult, which ends in onAuthSuccess, onAuthError or onAuthFail, or
 * restarts the base authorization from the result bundle. Success and failure are reported to
 * analytics using a classification chosen by the activity intent's existing-account flag, unless
 * UsedDomainsEvaluator aborts. Most paths read getActivity() or getContext(), so the fragment must
 * be attached.
 */
package ru.pelraro.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.auth.EmailServiceResources;
import ru.pelraro.auth.MailLoginFragment;
import ru.pelraro.auth.Message;
import ru.pelraro.auth.OnAuthorizeComplete;
import ru.pelraro.auth.bind.SocialLoginInfoHolder;
import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.data.cmd.imap.CheckProviderInfoCredentialsTask;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator;
import ru.pelraro.logic.navigation.restoreauth.LoginParams;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.logic.navigation.restoreauth.ServiceChooserParams;
import ru.pelraro.logic.navigation.restoreauth.SessionRestoreHelper;
import ru.pelraro.serverapi.AuthTokenAnalyticsClassifier;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MailRuLoginFragment")
public class MailRuLoginFragment extends MailLoginFragment {
    /**
     * Uses the existing-account or new-account pattern from configuration, depending on the intent
     * flag, to classify the account for analytics.
     */
    private String classifyAccount(String account) {
        Configuration configuration = ConfigurationRepository.from(getContext()).getConfiguration();
        Pattern pattern;
        if (isLoginExistingAccount()) {
            pattern = configuration.getExistingAccountClassifierPattern();
        } else {
            pattern = configuration.getNewAccountClassifierPattern();
        }
        return new AuthTokenAnalyticsClassifier.PatternDependableClassifier(getContext(), pattern).classify(account);
    }

    /**
     * Calls super directly so the credentials check in this class's startAuthorization is not run
     * again; Type.valueOf throws if "type" is missing or matches no constant.
     */
    private void loginFromBundle(Bundle bundle) {
        super.startAuthorization(bundle.getString("authAccount"), bundle.getString("password"),
                Authenticator.Type.valueOf(bundle.getString("type")),
                bundle.getBundle("extra_bundle_data"));
    }

    /**
     * A caller-supplied extra bundle gets the skip flag written into it; a null one is replaced by
     * a new bundle.
     */
    public static MailRuLoginFragment newInstance(String account, boolean skipMailruOauthSteps, Bundle extra) {
        MailRuLoginFragment fragment = new MailRuLoginFragment();
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putBoolean("extra_imap_skip_mailru_oauth_steps", skipMailruOauthSteps);
        fragment.initArguments(account, extra);
        return fragment;
    }

    /**
     * Both conditions must hold: an OAuth build variant and an account on an own domain.
     */
    @Override
    protected boolean isMailruOAuthAllowed(String account) {
        boolean oauthBuild = BuildVariantHelper.isOAuthBuild();
        boolean mailRuDomain = DomainUtils.isOwnDomain(account);
        return oauthBuild && mailRuDomain;
    }

    @Override
    protected void onAuthError(String account, String pass, int reason) {
        super.onAuthError(account, pass, reason);
        reportAuthFailed(new MailboxProfile(account), classifyAccount(account), "error");
    }

    @Override
    protected void onAuthFail(String account) {
        super.onAuthFail(account);
        reportAuthFailed(new MailboxProfile(account), classifyAccount(account), "fail");
    }

    @Override
    protected void onAuthSuccess(@Nullable String profile, @NonNull Bundle authResult) {
        super.onAuthSuccess(profile, authResult);
        Activity activity = getActivity();
        if (activity != null) {
            ReturnParams returnParams = ReturnParams.fromIntent(activity.getIntent());
            UsedDomainsEvaluator manager = new UsedDomainsEvaluator(getUsedDomains());
            // When no profile is given, the account name is taken from the result bundle's
            // "authAccount".
            String account = profile != null ? profile : authResult.getString("authAccount");
            String mailDomain = manager.evaluate(new MailboxProfile(account));
            // Reports "none" when no social bind type is set.
            String bindSocialType = SocialLoginInfoHolder.getBindType() != null ? SocialLoginInfoHolder.getBindType().getStringToken() : "none";
            // Nothing is reported when the evaluator aborts; the same guard is used in
            // reportAuthFailed.
            if (!manager.abort()) {
                MailAppDependencies.analytics(getContext()).authDoneAction(
                        isLoginExistingAccount(),
                        ReturnParams.resolveName(returnParams),
                        ReturnParams.resolveIsRestore(returnParams),
                        ReturnParams.resolveHasAccounts(returnParams),
                        activity.getIntent().getStringExtra("from"),
                        mailDomain,
                        classifyAccount(profile),
                        bindSocialType,
                        account
                );
            }
        }
    }

    @Override
    public void processAuthResult(Bundle bundle) {
        // A check-result string takes precedence over any error code; -1 stands in when no code is
        // present.
        String scheme = bundle.getString("extra_check_result");
        int code = bundle.getInt("error_reason_code", -1);
        if (scheme != null) {
            handleCheckResult(scheme, bundle);
        } else if (code == 723) {
            String encodeImapSettings = bundle.getString("imap_settings");
            Authenticator.Type type = Authenticator.Type.DEFAULT;
            String account = getLogin();
            String password = getPassword();
            OnAuthorizeComplete hint = getLoginHint();
            // Replaces the incoming bundle so that only the 723 code travels as the task's extra
            // data.
            bundle = new Bundle();

            bundle.putInt("error_reason_code", code);
            dismissProgress(new CheckProviderInfoCredentialsTask(
                    requireContext().getApplicationContext(),
                    type,
                    account,
                    password,
                    hint,
                    bundle,
                    encodeImapSettings
            ));
        } else if (code == 601) {
            // Code 601 opens the ESIA help page only while the social bind type is ESIA; otherwise
            // the base class handles it.
            if (SocialLoginInfoHolder.getBindType() == CredentialsExchanger.SocialBindType.ESIA) {
                openEsiaPage();
            } else {
                super.processAuthResult(bundle);
            }
        } else {
            super.processAuthResult(bundle);
        }
    }

    @Override
    protected void onAuthResultReceived(Bundle res) {
        // A null result also falls through to the base handler.
        if (res != null && res.containsKey("com.my.auth.PICK_ACCOUNT")) {
            handlePickAccount(res);
        } else {
            super.onAuthResultReceived(res);
        }
    }

    @Override
    public void startAuthorization(String account, String password, Authenticator.Type type, Bundle extra) {
        // Throws if the fragment is detached, because getContext() would then be null.
        Context context = getContext().getApplicationContext();
        SessionRestoreHelper helper = new SessionRestoreHelper(context);
        boolean oauth = AuthUtil.isOauthEnabled(context);
        // With an account, a restore is scheduled and the check task replaces base authorization.
        // With an empty account, the service chooser restore is scheduled and the base flow runs.
        if (!TextUtils.isEmpty(account)) {
            restoreSession(context, account, type, oauth);
            dismissProgress(new CheckProviderInfoCredentialsTask(
                            context, type, account, password,
                            getLoginHint(), extra)
            );
        } else {
            helper.scheduleRestore(new ServiceChooserParams(oauth));
            super.startAuthorization(account, password, type, extra);
        }
    }

    /**
     * Only accounts resolving to MAILRU or MAILRU_DEFAULT get a restore straight to login with
     * their resources; every other account restores to the service chooser.
     */
    private void restoreSession(Context context, String account, Authenticator.Type type, boolean oauth) {
        SessionRestoreHelper helper = new SessionRestoreHelper(context);
        EmailServiceResources.MailServiceResources resources = EmailServiceResources.MailServiceResources.fromAccount(account);
        List<EmailServiceResources.MailServiceResources> list = Arrays.asList(
                EmailServiceResources.MailServiceResources.MAILRU,
                EmailServiceResources.MailServiceResources.MAILRU_DEFAULT);
        if (list.contains(resources)) {
            helper.scheduleRestore(new LoginParams(account, resources, type, oauth));
        } else {
            helper.scheduleRestore(new ServiceChooserParams(oauth));
        }
    }

    /**
     * Sends the failure with the evaluated mail domain, the account classification and the reason
     * string ("error" or "fail").
     */
    private void reportAuthFailed(MailboxProfile account, String accountType, String reason) {
        UsedDomainsEvaluator manager = new UsedDomainsEvaluator(getUsedDomains());
        String mailDomain = manager.evaluate(account);
        if (!manager.abort()) {
            MailAppDependencies.analytics(getContext()).authFailedAction(
                    isLoginExistingAccount(),
                    mailDomain,
                    accountType,
                    reason
            );
        }
    }

    private Set<String> getUsedDomains() {
        return CommonDataManager.getInstance(getContext()).
                getAccountNames();
    }

    /**
     * Defaults to false when the extra is absent, which makes classifyAccount use the new-account
     * pattern.
     */
    private boolean isLoginExistingAccount() {
        Intent intent = getActivity().getIntent();
        return intent.getBooleanExtra("is_login_existing_account", false);
    }

    /**
     * Result types not listed here do nothing. In the not-found case, retry goes through
     * loginFromBundle unless the extra bundle carries code 723, which ends in onAuthError with
     * 723.
     */
    private void handleCheckResult(@NonNull String resultType, @NonNull Bundle data) {
        String account = data.getString("extra_account_requested_auth");
        switch (resultType) {
            case "check_result_ok":
                // Marks the transport as IMAP before the data reaches onAuthSuccess.
                data.putString("extra_transport", MailboxProfile.TransportType.IMAP.toString());
                onAuthSuccess(account, data);
                break;
            case "check_result_oauth_domain":
                loginFromBundle(data);
                break;
            case "check_result_error":
                // Passes a null password and reason -1.
                onAuthError(account, null, -1);
                break;
            case "check_result_not_found_credentials":
                Bundle extraBundle = data.getBundle("extra_bundle_data");
                if (extraBundle == null || extraBundle.getInt("error_reason_code", -1) != 723) {
                    loginFromBundle(data);
                    break;
                }
                onAuthError(account, null, 723);
                break;
            case "check_result_invalid_credentials":
                onAuthFail(account);
        }
    }

    /**
     * The login action is limited to this app's package and cleared to the top first. The browser
     * intent is started afterwards so the help page shows above it.
     */
    private void openEsiaPage() {
        if (getActivity() != null) {
            Configuration config = ConfigurationRepository.from(getContext()).getConfiguration();
            BaseToolbarActivity.hideKeyboard(getActivity());
            Intent intent = new Intent();
            intent.setAction("ru.pelraro.auth.LOGIN");
            intent.setPackage(getActivity().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            String esiaUrl = config.getEsiaConfig().getHelp2faErrorUrl();
            Intent openWeb = new Intent(Intent.ACTION_VIEW);
            openWeb.setData(Uri.parse(esiaUrl));
            startActivity(openWeb);
        }
    }

    /**
     * Hands the pick-account payload to the handler from isAuthSucceeded() as a START_PICK_ACCOUNT
     * message.
     */
    private void handlePickAccount(Bundle data) {
        Bundle pickAccountData = data.getBundle("com.my.auth.PICK_ACCOUNT");
        isAuthSucceeded().onMessageHandle(new Message(Message.Id.START_PICK_ACCOUNT, pickAccountData));
    }
}

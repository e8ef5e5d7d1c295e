/*
 * Resolves denied authentication for pending accesses by driving the account manager through a
 * host activity. When the profile is missing, it starts the add-account flow. Otherwise, if the
 * host is idle and nothing is pending, it updates credentials. That update either reruns
 * child-account auth or logs out related contexts and requests a fresh token. Each prompt's
 * AuthCallback clears its field, then retries pending accesses on success or cancels them
 * otherwise. Cancelling may finish the host activity, depending on the login field, which
 * updateCredentials sets and shouldFinishActivity clears.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.consumer.AccountManagerCallbackHandler;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator;
import ru.pelraro.logic.sync.ChildAccountsAuthManager;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

@LogConfig(logLevel = Level.D, logTag = "AuthAccessProcessor")
public class AuthAccessProcessor extends AccessProcessor<AuthAccessProcessor.Host> {

    private static final long serialVersionUID = -3440242053900288598L;

    /**
     * Non-null while an add-account or credentials prompt is in flight; each field keeps a second
     * prompt of its kind from starting until its callback resets it.
     */
    private transient AccountManagerCallback<Bundle> accountsCallback;
    private transient AccountManagerCallback<Bundle> updateCredentialsCallback;
    /**
     * Login being re-authenticated; set by updateCredentials and reset to null by
     * shouldFinishActivity whenever a host exists. Unlike the callback fields, it is serialized.
     */
    private String login;

    private static final Log log = Log.getLog(AuthAccessProcessor.class);

    /**
     * The callback is queued in every case, so it is retried or cancelled together with the others
     * when a prompt finishes; a busy host or pending actions only stop a new credentials prompt
     * from opening here.
     */
    public void onAuthAccessDenied(AccessCallBack callback, @Nullable MailboxProfile mailboxProfile) {
        addAccessCallback(callback);
        Host host = getHost();
        if (mailboxProfile == null) {
            addAccount();
        } else if (host != null && !host.isBusy() && !hasPendingActions()) {
            updateCredentials(mailboxProfile);
        }
    }

    private void addAccount() {
        // A non-null callback means an add-account prompt is already open, so repeated denials
        // open no second one; without a host nothing starts.
        if (accountsCallback == null && getHost() != null) {
            accountsCallback = new BundleAccountManagerCallback();
            getHost().getAccountManager().addAccount2("com.fly.app.mail", "ru.pelraro", null, null, getHost().getActivity(),
                    accountsCallback, new Handler(Looper.getMainLooper()));
        }
    }

    private class BundleAccountManagerCallback extends AuthCallback {

        @Override
        void onFinished() {
            accountsCallback = null;
        }
    }

    private class UpdateCredentialsCallback extends AuthCallback {
        @Override
        void onFinished() {
            updateCredentialsCallback = null;
        }
    }

    private abstract class AuthCallback implements AccountManagerCallback<Bundle> {

        /**
         * Every outcome clears the callback field first so a later denial can open a new prompt,
         * then retries on a received account and cancels on error or cancellation.
         */
        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            new AccountManagerCallbackHandler(future) {

                @Override
                public void onError() {
                    onFinished();
                    cancelAccess();
                }

                @Override
                public void onCancel() {
                    onFinished();
                    cancelAccess();
                }

                @Override
                public void onAccountReceived(String accountName) {
                    onFinished();
                    retryAccess();
                }
            };
        }

        abstract void onFinished();
    }

    /**
     * Collects a context for each profile that the data manager knows as an account and whose
     * resolved alias equals login; Objects.equals lets a null alias match only a null login.
     */
    private List<MailboxContext> getParentContexts(String login, DataManager dataManager) {
        List<MailboxProfile> realProfiles = dataManager.listProfiles();
        List<MailboxContext> hostAccounts = new ArrayList<>();
        for (MailboxProfile childProfile : realProfiles) {
            if (dataManager.hasAccount(childProfile.getLogin())) {
                String hostProfileLogin = dataManager.resolveAliasName(childProfile.getLogin());
                boolean isParentAccount = Objects.equals(hostProfileLogin, login);

                if (isParentAccount) {
                    hostAccounts.add(new BaseMailboxContext(childProfile));
                }
            }
        }
        return hostAccounts;
    }

    /**
     * The host activity is offered as the last-account and async logout listeners through
     * CastUtils.castOrNull; the completion listener carries the flow on.
     */
    private void logoutAccounts(List<MailboxContext> accounts, DataManager dataManager, DataManager.OnCompleteListener onCompleteListener) {
        dataManager.logoutContexts(accounts,
                CastUtils.castOrNull(getHost().getActivity(), DataManager.LogoutLastAccountListener.class),
                CastUtils.castOrNull(getHost().getActivity(), DataManager.LogoutAccountAsyncListener.class),
                onCompleteListener);
    }

    /**
     * Also true when the account manager lists no accounts, since the loop then finds no
     * authorized one.
     */
    private boolean areAllUnauthorized(AccountManagerWrapper accountManager, Context context) {
        Account[] accounts = accountManager.getAccounts();
        for (Account account : accounts) {
            if (!MailboxProfile.isUnauthorized(account.name, accountManager, context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when a push account name exists, differs from the login being re-authenticated and
     * is not marked unauthorized; it reads the login field, so that must be set first.
     */
    private boolean isOtherAccountAuthorized(Activity activity, AccountManagerWrapper accountManager) {
        String pushAccountName = BaseMailActivity.getPushAccountName(activity);
        if (pushAccountName != null && !login.equals(pushAccountName)) {
            boolean hasOtherAuthorizedAccount = !MailboxProfile.isUnauthorized(pushAccountName, accountManager, activity);
            if (hasOtherAuthorizedAccount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accounts known to the data manager drop their parent profile and let child account auth run
     * again. Other accounts go through a single re-login: the stored account is forgotten, parent
     * contexts are logged out, and only after logout completes is a token asked for. The callback
     * field blocks a second prompt meanwhile. The re-login stops early, clearing the callback field
     * and cancelling the pending accesses as a dismissed prompt does, when the push account is
     * another authorized login.
     */
    private void updateCredentials(MailboxProfile mailboxProfile) {
        log.d("update credentials about to appear");
        DataManager dataManager = CommonDataManager.getInstance(getHost().getActivity());
        if (dataManager.hasAccount(mailboxProfile.getLogin())) {
            log.d("try update parent mode accounts");
            if (getHost() == null) {
                log.d("host is null cannot update");
                return;
            }
            FragmentActivity currentActivity = getHost().getActivity();
            final String parentAccount = dataManager.resolveAliasName(mailboxProfile.getLogin());
            // A null alias leaves profiles untouched; child-account auth is scheduled and tried
            // either way.
            if (parentAccount != null) {
                log.d("parental account found. set active");
                dataManager.removeProfile(
                        dataManager.findProfileByLogin(parentAccount));
            }
            ChildAccountsAuthManager ifm = ChildAccountsAuthManager.get(currentActivity);
            ifm.scheduleAuth();
            ifm.tryAuthChildAccounts(currentActivity);
        } else if (updateCredentialsCallback == null) {
            updateAnalytics(mailboxProfile);
            notifyLogoutObservers(mailboxProfile.getLogin());
            login = mailboxProfile.getLogin();
            updateCredentialsCallback = new UpdateCredentialsCallback();
            final Account account = new Account(mailboxProfile.getLogin(), "com.fly.app.mail");
            AccountManagerWrapper accountManager = getHost().getAccountManager();
            // The account is forgotten before the checks below, so it stays forgotten even when
            // the flow stops early.
            accountManager.forgetAccount(account);
            Bundle bundle = new Bundle();
            bundle.putString("mailru_accountType", mailboxProfile.getType().toString());
            final FragmentActivity activity = getHost().getActivity();
            Pattern pattern = ConfigurationRepository.from(activity).getConfiguration().getOAuthSuppressPattern();
            new Authenticator.OAuthSuppressSetterGetter(bundle).setSuppressPattern(pattern);
            // login is already set here, so the cancelAccess call reaches shouldFinishActivity
            // with it.
            if(isOtherAccountAuthorized(activity, accountManager)){
                updateCredentialsCallback = null;
                cancelAccess();
                return;
            }
            List<MailboxContext> accountsToDelete = getParentContexts(login, dataManager);
            log.d("update credentials for " + login + ". parent accounts to delete: " + accountsToDelete.size());
            // The token request starts only once logout of the parent contexts completes, and its
            // result goes to UpdateCredentialsCallback.
            logoutAccounts(accountsToDelete, dataManager, new DataManager.OnCompleteListener() {
                @Override
                public void onCompleted() {
                    // getHost() is read when logout completes, not when updateCredentials started.
                    accountManager.getAuthToken2(account, "ru.pelraro", bundle,
                            getHost().getActivity(),
                            updateCredentialsCallback, null);
                }
            });
        }
    }

    /**
     * Observers hear of the login before any account state changes, receiving the host activity as
     * context.
     */
    private void notifyLogoutObservers(String accountLogin) {
        FragmentActivity activity = getHost().getActivity();
        for (LogoutObserver logout : getHost().getLogoutObservers()) {
            logout.onLogout(accountLogin, activity);
        }
    }

    /**
     * Reports the domain that UsedDomainsEvaluator derives from the selected profile against all
     * data manager account names.
     */
    private void updateAnalytics(MailboxProfile selectedAccount) {
        Set<String> dataManagerAccounts = CommonDataManager.getInstance(getHost().getActivity()).getAccountNames();
        UsedDomainsEvaluator evaluator = new UsedDomainsEvaluator(dataManagerAccounts);
        String domain = evaluator.evaluate(selectedAccount);
        MailAppDependencies.analytics(getHost().getActivity()).updateCredentialsAnalytics(domain);
    }

    /**
     * Pending accesses are cancelled first, then the host activity may be finished; the return
     * value is the parent's pending flag alone.
     */
    @Override
    protected boolean cancelAccess() {
        boolean hasPending = super.cancelAccess();

        if (shouldFinishActivity()) {
            getHost().getActivity().finish();
        }
        return hasPending;
    }

    /**
     * Example: with no re-login in progress (login null) the activity finishes. Re-authenticating
     * a login no longer marked unauthorized also finishes it. A login still marked unauthorized
     * finishes it only when every account is unauthorized.
     */
    private boolean shouldFinishActivity() {
        Host host = getHost();
        if (host == null) {
            return false;
        }
        if (login == null) {
            return true;
        }
        AccountManagerWrapper accountManager = host.getAccountManager();
        Context context = host.getActivity().getApplicationContext();
        boolean isNotCurrentLoginUnauthorized = !MailboxProfile.isUnauthorized(login, accountManager, context);
        login = null;
        return isNotCurrentLoginUnauthorized || areAllUnauthorized(accountManager, context);
    }

    /**
     * On top of the parent's checks, which run first, problem resolution needs the host in the
     * foreground and not busy.
     */
    @Override
    protected boolean isStateGoodEnoughForProblemResolve() {
        return super.isStateGoodEnoughForProblemResolve() && getHost().isInForeground() && !getHost().isBusy();
    }

    /**
     * Lets other components react before credentials are requested again for a login.
     */
    public interface LogoutObserver {
        void onLogout(String accountLogin, Context applicationContext);
    }

    /**
     * Supplies the activity, state flags, account manager and logout observers; getHost() may
     * return null, and several paths check for that.
     */
    public interface Host {
        @NonNull
        FragmentActivity getActivity();

        boolean isInForeground();

        boolean isBusy();

        AccountManagerWrapper getAccountManager();

        Collection<LogoutObserver> getLogoutObservers();
    }
}

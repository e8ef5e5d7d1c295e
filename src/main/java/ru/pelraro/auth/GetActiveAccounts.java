/*
 * Answers a calling package with the accounts it may see, after checking that package's signing
 * certificate. onExecute builds two certificate check strategies, runs them in order through
 * validateClient, and wraps the resulting status in a Result. Only an UNKNOWN_CLIENT status
 * withholds the accounts. The command parameter is the caller's package name, and the command runs
 * on the executor registered under NETWORK.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import ru.pelraro.auth.sdk.OAuthParams;
import ru.pelraro.auth.util.CertificateChecker;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

public class GetActiveAccounts extends Command<String, GetActiveAccounts.Result> {

    private final Log log = Log.getLog(GetActiveAccounts.class);

    /**
     * Used for two things: building the check strategies and reading accounts through
     * AccountsForSdkAuthProvider.
     */
    private final Context context;
    private final OAuthParams oauthParams;

    public GetActiveAccounts(Context context, String packageName, OAuthParams oauthParams) {
        super(packageName);
        this.context = context;
        this.oauthParams = oauthParams;
    }

    @Override
    protected @Nullable Result onExecute(ExecutorSelector selector) {
        CertificateChecker.CheckStrategy[] checks = createCheckStrategies();
        Result.Status status = validateClient(getParams(), checks);

        // INTERNAL and NOT_INTERNAL both pass this test, so a client with a known but non-internal
        // certificate still receives the account list. The status in the Result is what lets the
        // caller tell the two apart.
        if (status != Result.Status.UNKNOWN_CLIENT) {
            log.i("MailRuAuthSDK", "package validation OK for " + getParams());
            return new Result(status, new AccountsForSdkAuthProvider(context).getAccounts());
        } else {
            // unknown clients get no accounts
            log.i("MailRuAuthSDK", "package validation FAILED for " + getParams());
            return new Result(status, Collections.emptyList());
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("NETWORK");
    }

    private CertificateChecker.CheckStrategy[] createCheckStrategies() {
        // Order matters here. The legacy fingerprint config is tried first, and a success there
        // skips the client-id based check entirely.
        return new CertificateChecker.CheckStrategy[]{
                new CertificateChecker.CheckRemoteFingerprintConfigLegacy(ru.pelraro.Authenticator.R.string.legacy_fingerprint_config, context),
                new CertificateChecker.CheckRemoteFingerprint(context, oauthParams.getClientId())
        };
    }

    // The first strategy that accepts the package wins; otherwise the last failure decides the status.
    private Result.Status validateClient(String packageName, CertificateChecker.CheckStrategy[] checks) {
        // Starting at NOT_INTERNAL means an empty strategy array yields NOT_INTERNAL, which
        // onExecute treats as a known client.
        Result.Status status = Result.Status.NOT_INTERNAL;

        // Example: if the first check throws UnknownPackage and the second passes, the result is
        // INTERNAL. If the first throws NotInternalClient and the second throws
        // InvalidCertificate, the result is UNKNOWN_CLIENT.
        for (CertificateChecker.CheckStrategy check : checks) {
            // A fresh checker wraps each strategy, so no checker state carries over from one
            // attempt to the next.
            CertificateChecker checker = new CertificateChecker(check);
            try {
                checker.checkPackage(packageName);
                log.i("MailRuAuthSDK", "validation success");
                status =Result.Status.INTERNAL;
                break;
            } catch (CertificateChecker.NotInternalClient e) {
                log.i("MailRuAuthSDK", "validation fail: NotInternal Client");
                status = Result.Status.NOT_INTERNAL;
            } catch (CertificateChecker.InvalidCertificate | CertificateChecker.UnknownPackage e) {
                log.i("MailRuAuthSDK", "validation fail: Unknown client/package");
                status = Result.Status.UNKNOWN_CLIENT;
            }
        }

        return status;
    }

    static public class Result {

        public enum Status {
            INTERNAL, NOT_INTERNAL, UNKNOWN_CLIENT
        }

        /**
         * Set by onExecute to an empty list, not null, when the status is UNKNOWN_CLIENT.
         */
        private final List<Account> accounts;

        private final Status status;

        public Result(Status status, List<Account> accounts) {
            this.status = status;
            this.accounts = accounts;
        }

        public List<Account> getAccounts() {
            return accounts;
        }

        public Status getStatus() {
            return status;
        }
    }

}

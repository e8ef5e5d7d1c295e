package ru.pelraro.serverapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Replaces the stored auth token of an account: the used token is invalidated and a new one is
 * asked from the account's authenticator.
 */
@LogConfig(logLevel = Level.D, logTag = "RefreshExternalToken")
public class RefreshExternalToken extends Command<RefreshExternalToken.Params, CommandStatus<?>> {

    private static final Log LOG = Log.getLog(RefreshExternalToken.class);

    private final Context context;
    private final PlatformInfo platformInfo;
    private final AccountManagerSettings accountManagerSettings;
    private volatile boolean notifyAuthFailure = true;

    public RefreshExternalToken(Context context, Params params, PlatformInfo platformInfo,
                                AccountManagerSettings accountManagerSettings) {
        super(params);
        this.context = context.getApplicationContext();
        this.platformInfo = platformInfo;
        this.accountManagerSettings = accountManagerSettings;
    }

    /**
     * Whether the authenticator may show its failure notification to the user.
     */
    public void setNotifyAuthFailure(boolean notifyAuthFailure) {
        this.notifyAuthFailure = notifyAuthFailure;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        AccountManager accountManager = AccountManager.get(context);
        String accountType = accountManagerSettings.getAccountType();
        Account account = new Account(getParams().getEmail(), accountType);
        String oldToken = accountManager.peekAuthToken(account, getParams().getAuthTokenType());
        if (oldToken != null) {
            accountManager.invalidateAuthToken(accountType, oldToken);
        }
        try {
            String token = accountManager.blockingGetAuthToken(account, getParams().getAuthTokenType(), notifyAuthFailure);
            if (TextUtils.isEmpty(token)) {
                return new NetworkCommandStatus.ERROR_INVALID_LOGIN(getParams().getEmail());
            }
            return new CommandStatus.OK<>(token);
        } catch (OperationCanceledException e) {
            return new NetworkCommandStatus.AUTH_CANCELLED<>();
        } catch (IOException e) {
            LOG.w("Token refresh failed", e);
            return new NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED<>(e);
        } catch (AuthenticatorException e) {
            LOG.w("Token refresh failed", e);
            return new CommandStatus.ERROR<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("NETWORK");
    }

    public static class Params {
        private final String email;
        private final String authTokenType;

        public Params(String email, String authTokenType) {
            this.email = email;
            this.authTokenType = authTokenType;
        }

        public String getEmail() {
            return email;
        }

        public String getAuthTokenType() {
            return authTokenType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            return TextUtils.equals(email, params.email) && TextUtils.equals(authTokenType, params.authTokenType);
        }

        @Override
        public int hashCode() {
            return 31 * (email != null ? email.hashCode() : 0) + (authTokenType != null ? authTokenType.hashCode() : 0);
        }
    }
}

package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.auth.request.AuthorizeRequestCommand;
import ru.pelraro.auth.request.HttpsAuthorizeLoginRequest;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Signs one account in: the base checks a login and password with the app's own auth server;
 * subclasses handle SMS and the outside OAuth providers. The result bundle follows the account
 * manager's keys: a token on success, "errorCode"/"errorMessage" on failure, or an intent.
 */
@LogConfig(logTag = "AuthStrategy", logLevel = Level.V)
public class AuthStrategy {

    private static final Log LOG = Log.getLog(AuthStrategy.class);

    protected final Authenticator.AuthVisitor visitor;
    protected final Authenticator.AuthVisitor authVisitor;

    public AuthStrategy(Authenticator.AuthVisitor visitor) {
        this.visitor = visitor;
        this.authVisitor = visitor;
    }

    @NotNull
    public Bundle authorize(Context context, MailAccount account, Bundle params) throws NetworkErrorException {
        return authenticate(context, account, params == null ? new Bundle() : params);
    }

    @NotNull
    public Bundle authenticate(Context context, MailAccount account, Bundle params) throws NetworkErrorException {
        String password = Authenticator.getPassword(params);
        if (TextUtils.isEmpty(password)) {
            Bundle result = new Bundle();
            result.putParcelable(AccountManager.KEY_INTENT, Authenticator.createLoginIntent(context.getPackageName())
                    .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name));
            return result;
        }
        Command<?, ?> command = new HttpsAuthorizeLoginRequest(context, getHostProvider(context, params),
                account.name, password, params.getString("captcha_id"), true);
        return executeAuthCommand(context, account, password, command);
    }

    protected Bundle executeAuthCommand(Context context, MailAccount account, String password, Command<?, ?> command)
            throws NetworkErrorException {
        Bundle result = new Bundle();
        AuthorizeTask.executeAuthCommand(command, result);
        handleCommand(command, result);
        Bundle built = buildAuthResult(context, account, password, command);
        built.putAll(result);
        return built;
    }

    /**
     * OK carries the tokens or the session cookie; any other status is the server's refusal, turned
     * into the app's error message.
     */
    protected Bundle buildAuthResult(Context context, MailAccount account, String password, Command<?, ?> command)
            throws NetworkErrorException {
        Bundle result = new Bundle();
        Object status = command.getResult();
        if (status instanceof CommandStatus.OK) {
            Object data = ((CommandStatus.OK<?>) status).getData();
            String token = password;
            if (data instanceof AuthorizeRequestCommand.OAuthTokensResult) {
                AuthorizeRequestCommand.OAuthTokensResult tokens = (AuthorizeRequestCommand.OAuthTokensResult) data;
                token = tokens.getAccessToken();
                result.putString("refresh_token", tokens.getRefreshToken());
            } else if (data instanceof AuthorizeRequestCommand.MpopCookieResult) {
                token = ((AuthorizeRequestCommand.MpopCookieResult) data).getCookie();
            }
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
            return result;
        }
        if (status == null) {
            throw new NetworkErrorException("no response for " + account.name);
        }
        int code = 403;
        Object errorData = status instanceof CommandStatus ? ((CommandStatus<?>) status).getData() : null;
        if (errorData instanceof Integer) {
            code = (Integer) errorData;
        }
        LOG.w("Authorization refused for " + account.name + ": " + status);
        result.putInt(AccountManager.KEY_ERROR_CODE, code);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, AuthErrors.getErrorMessage(context, account.name, code));
        result.putInt("errorCode", code);
        return result;
    }

    protected HostProvider getHostProvider(Context context, Bundle params) {
        return createHostProvider(context, params);
    }

    protected HostProvider createHostProvider(Context context, Bundle params) {
        return new SwaHostProvider(context, params == null ? Bundle.EMPTY : params);
    }

    /**
     * Hook for the command the strategy ran; the providers' strategies each override the form
     * they need.
     */
    public void handleCommand(Command<?, ?> command, Bundle params) {
        applyRequestBundle(command, params);
        handleRequest(command, params);
        handleRequestResult(command, params);
    }

    public void applyRequestBundle(Command<?, ?> command, Bundle params) {
    }

    public void handleRequest(Command<?, ?> command, Bundle params) {
    }

    protected void handleRequestResult(Command<?, ?> command, Bundle params) {
    }

    /**
     * The auth server's host, read from preferences with resource defaults.
     */
    public static class SwaHostProvider extends PreferenceHostProvider {
        public SwaHostProvider(Context context, Bundle bundle) {
            super(context, "swa", ru.pelraro.Authenticator.R.string.auth_default_scheme,
                    ru.pelraro.Authenticator.R.string.auth_default_host, bundle);
        }
    }
}

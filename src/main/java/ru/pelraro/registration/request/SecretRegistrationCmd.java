/*
 * Runs a two-step registration chain as a command group: a captcha check first, then, once it
 * succeeds, a cookie request built from the URL that check returns. onExecuteCommand is the hook
 * where each finished sub-command's result is inspected. An OK from the captcha step appends the
 * next command without setting a group result. The cookie step's OK, a retry-limit failure or any
 * other status becomes the group result. The stored context and post-migration config are used
 * only to build that second command.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import java.util.Collections;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.request.AuthorizeResult;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.registration.ui.ErrorStatus;
import ru.pelraro.registration.ui.ErrorValue;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "SecretRegistrationCmd")
public class SecretRegistrationCmd extends CommandGroup {

    private static final Log LOG = Log.getLog(SecretRegistrationCmd.class);
    private final Context mContext;
    private final MigrateToPostConfig mMigrateToPostConfig;

    public SecretRegistrationCmd(AccountData accountData, Context context, MigrateToPostConfig migrateToPostConfig) {
        mContext = context;
        mMigrateToPostConfig = migrateToPostConfig;
        // The captcha step's config is read from the AuthenticatorConfig singleton; the
        // migrateToPostConfig argument is stored and used only for the cookie request.
        addCommand(new CheckCaptchaCmd(mContext, accountData,
                AuthenticatorConfig.getInstance().getMigrateToPostConfig().forCheckCaptcha()));
    }

    @SuppressWarnings("unchecked")
    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // super.onExecuteCommand yields the sub-command's status, which the branches below
        // classify by its type and by which command produced it.
        Object result = super.onExecuteCommand(command, selector);
        // A retry-limit failure is turned into a single SERVER_UNAVAILABLE error, so callers see
        // one error type. This branch sets that error as the group's result.
        if (result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            result = new CommandStatus.ERROR<>(Collections.singletonList(new ErrorValue(ErrorStatus.SERVER_UNAVAILABLE, "")));
            setResult(result);
        } else if (result instanceof CommandStatus.OK && command instanceof CheckCaptchaCmd) {
            // Captcha success sets no group result here, so the group goes on with a cookie
            // request appended and built from the cookie URL in the returned data.
            RegServerCookieRequest.Result data = ((CommandStatus.OK<RegServerCookieRequest.Result>) result).getData();
            addCommand(new CookieRequest(mContext, data.getCookieUrl(), mMigrateToPostConfig.forCookieRequest()));
        } else if (result instanceof CommandStatus.OK && command instanceof CookieRequest) {
            // The cookie step's data is rewrapped in a fresh OK, so the group result carries the
            // AuthorizeResult.
            AuthorizeResult data = ((CommandStatus.OK<AuthorizeResult>) result).getData();
            setResult(new CommandStatus.OK<>(data));
        } else {
            // Errors, and OK results from any other command, pass through unchanged.
            setResult(result);
        }
        return (T) result;
    }

}

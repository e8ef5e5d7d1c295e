/*
 * Runs the sign-up confirmation chain as a command group: a registration check with the confirm
 * code, then a cookie request to the URL that check returns. onExecuteCommand calls setResult
 * after every sub-command, including the check step's OK before the cookie request runs. A
 * retry-limit failure is first replaced by a single SERVER_UNAVAILABLE error with an empty
 * message.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import java.util.Collections;

import javax.annotation.Nullable;

import org.json.JSONException;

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
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "SignUpWithCookie")
public class SignUpWithCookie extends CommandGroup {

    private final Context mContext;
    private final MigrateToPostConfig mMigrateToPostConfig;

    public SignUpWithCookie(Context context, AccountData accountData, String confirmCode, MigrateToPostConfig migrateToPostConfig) {
        mContext = context;
        mMigrateToPostConfig = migrateToPostConfig;
        addCommand(new RegCheckCmd(context, accountData, confirmCode, migrateToPostConfig.forRegCheck()));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        Object result = super.onExecuteCommand(command, selector);
        if (result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            result = new CommandStatus.ERROR<>(Collections.singletonList(new ErrorValue(ErrorStatus.SERVER_UNAVAILABLE, "")));
        } else if (result instanceof CommandStatus.OK) {
            // Only the check step's success adds the follow-up; an OK from the cookie request adds
            // nothing, which ends the chain.
            if (command instanceof RegCheckCmd) {
                RegServerCookieRequest.Result data = ((CommandStatus.OK<RegServerCookieRequest.Result>) result).getData();
                addCommand(new CookieRequest(mContext, data.getCookieUrl(), mMigrateToPostConfig.forCookieRequest()));
            }
        }
        setResult(result);
        return (T) result;
    }
}

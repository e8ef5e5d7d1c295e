/*
 * Confirms a phone registration and then fetches the session cookie, as one command group. It
 * starts with a RegConfirmCmd only; after that succeeds, a CookieRequest is added using the cookie
 * URL from the confirm result. Each command's result, possibly rewritten, becomes the group
 * result, so the last command to run decides it.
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
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "RegistrationByPhoneCmd")
public class RegistrationByPhoneCmd extends CommandGroup {
    private static final Log LOG = Log.getLog(RegistrationByPhoneCmd.class);

    private final Context mContext;
    private final MigrateToPostConfig mMigrateToPostConfig;

    /**
     * The config is read only after confirmation, to choose how the cookie request is sent.
     */
    public RegistrationByPhoneCmd(Context context, AccountData accountData, String code, MigrateToPostConfig migrateToPostConfig) {
        mContext = context;
        mMigrateToPostConfig = migrateToPostConfig;
        addCommand(new RegConfirmCmd(context, accountData, code));
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        Object result = super.onExecuteCommand(command, executorSelector);
        // Hitting the retry limit is reported as a SERVER_UNAVAILABLE form error with an empty
        // key, so callers handle it like any other registration error.
        if (result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            result = new CommandStatus.ERROR<>(Collections.singletonList(new ErrorValue(ErrorStatus.SERVER_UNAVAILABLE, "")));
        } else if (result instanceof CommandStatus.OK && command instanceof RegConfirmCmd) {
            // Assumes a successful RegConfirmCmd carries a RegServerCookieRequest.Result; any
            // other data type would fail this cast.
            RegServerCookieRequest.Result data = (RegServerCookieRequest.Result) ((CommandStatus.OK) result).getData();
            // after a successful confirmation, request the session cookie from the returned URL
            addCommand(new CookieRequest(mContext, data.getCookieUrl(), mMigrateToPostConfig.isCookieMigratedToPost()));
        }
        // Each executed command overwrites the group result, so a failed cookie request replaces
        // the earlier confirmation success.
        setResult(result);
        return (T) result;
    }
}

/*
 * Runs a two-step command group that turns a verification token into cookies. The constructor
 * queues RequestCookieUrlByLibverifyToken. onExecuteCommand inspects each finished command and
 * decides whether to queue a CookieRequestCommand for the returned URL or to end with an error.
 * The group result is set only by onExecuteCommand, from the cookie step or from a non-200 first
 * step.
 */
package ru.pelraro.registration.request;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.registration.ui.AccountData;

public class GetMpopTokenByLibverifyTokenCommandGroup extends CommandGroup {

    private Context mContext;
    private MigrateToPostConfig mMigrateToPostConfig;

    public GetMpopTokenByLibverifyTokenCommandGroup(@NotNull Context context, @NotNull MigrateToPostConfig config, @NotNull AccountData accountData, @NotNull String vkToken, @NotNull String requestId) {
        mContext = context;
        mMigrateToPostConfig = config;
        final AccountInfo accountInfo = new AccountInfo(accountData.getEmail(), context);

        // This step's migration flag comes from the AuthenticatorConfig singleton. The later
        // cookie step uses the config passed to the constructor.
        addCommand(new RequestCookieUrlByLibverifyToken(mContext, new RequestCookieUrlByLibverifyToken.Params(accountInfo, vkToken, requestId, accountData.getId(), accountData.getPhone(), accountData.getCode()), AuthenticatorConfig.getInstance().getMigrateToPostConfig().isLibverifyTokenRequestMigrated()));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // Lets the superclass run the command first, then reacts to its result.
        T res = super.onExecuteCommand(command, selector);
        if (command instanceof RequestCookieUrlByLibverifyToken && res instanceof CommandStatus.OK) {
            RequestCookieUrlByLibverifyToken.Result result = (RequestCookieUrlByLibverifyToken.Result) ((CommandStatus.OK) res).getData();
            // A 200 means the body holds the cookie URL, which is queued as the next command. Any
            // other code, such as 403, ends the group with ERROR_WITH_STATUS_CODE(403). If the
            // first step is not OK, neither branch runs, so no next command is added and no result
            // is set here.
            if (result.getStatusCode() == 200) {
                addCommand(new CookieRequestCommand(mContext, result.getBody(), mMigrateToPostConfig.isCookieRequestMigrated()));
            } else {
                setResult(new CommandStatus.ERROR_WITH_STATUS_CODE(result.getStatusCode()));
            }

        } else if (command instanceof CookieRequestCommand) {
            // The cookie step's status becomes the group's result as it is, whether success or
            // error.
            setResult(res);
        }
        return res;
    }
}

/*
 * Shrinks the database, then refreshes the accounts from the current mailbox profiles. Success is
 * reported only when both steps succeed. The refresh runs even if the shrink failed; that failure
 * is only reported afterwards.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ShrinkDbCmd;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.RefreshAccounts;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompositeCommand;
import ru.pelraro.mailbox.cmd.Result;

public class ShrinkDatabase extends CompositeCommand<Result<Unit, Unit>> {

    private final Context context;
    private final ShrinkDbCmd.Params params;

    public ShrinkDatabase(Context context, ShrinkDbCmd.Params params) {
        this.context = context;
        this.params = params;
    }

    @NotNull
    @Override
    protected Result<Unit, Unit> onExecuteCommands() {
        CommandStatus result1 = executeCommand(new ShrinkDbCmd(context, params));
        boolean result1OK = result1 instanceof CommandStatus.OK;
        // Profiles are read after the shrink has run, so the refresh sees the post-shrink data.
        AsyncDbHandler.CommonResponse response = executeCommand(new RefreshAccounts(context, loadMailboxProfiles(context)));
        // A missing response, a response carrying an exception, or a non-OK shrink status each
        // give failure.
        if (response == null || response.hasException() || !result1OK) {
            return Result.failure();
        }
        return Result.success();
    }

    private List<MailboxProfile> loadMailboxProfiles(Context context) {
        return CommonDataManager.getInstance(context).getMailboxProfiles();
    }
}

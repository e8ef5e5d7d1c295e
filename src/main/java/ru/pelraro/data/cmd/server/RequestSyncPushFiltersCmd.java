/*
 * Loads mailbox profiles, updates sync status for all their ids with false, then requests a sync
 * for the first profile's account. onExecuteCommand adds each next step after the previous one
 * runs, and the login field carries the login from the profile step to the sync step.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.GetMailboxProfilesCommand;
import ru.pelraro.data.cmd.database.UpdateAccountSyncStatus;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.CollectionToIdsTransformer;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "RequestSyncPushFiltersCmd")
public class RequestSyncPushFiltersCmd extends CommandGroup {

    private final Context context;

    private String login;

    public RequestSyncPushFiltersCmd(Context context) {
        // Keeps the application context rather than the caller's, so the group does not hold onto
        // a shorter-lived context.
        this.context = context.getApplicationContext();
        addCommand(new GetMailboxProfilesCommand(getContext()));
    }

    private void onProfilesLoaded(AsyncDbHandler.CommonResponse<MailboxProfile, ?> response) {
        List<MailboxProfile> responseList = response.getItems();
        // With no profiles, or a failed load, nothing more is added, so neither the status update
        // nor the sync runs.
        if (responseList != null && responseList.size() > 0) {
            login = responseList.get(0).getLogin();

            // Every profile's id goes into the status update, not only the first one's.
            Collection ids = CollectionUtils.collect(responseList, new CollectionToIdsTransformer());
            addCommand(new UpdateAccountSyncStatus(getContext(), new UpdateAccountSyncStatus.Params(ids, false)));
        }
    }

    private void addSyncCommand() {
        // Relies on login set by onProfilesLoaded, since this runs only after the status update,
        // which is added only there.
        RequestSyncCommand.Params params = new RequestSyncCommand.Params(
                new Account(login, "com.fly.app.mail"), "com.fly.app.mail.offline"
                , new Bundle());
        addCommand(new RequestSyncCommand(getContext(), params));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T response = super.onExecuteCommand(command, selector);
        if (command instanceof GetMailboxProfilesCommand && DatabaseCommandBase.statusOK(response)) {
            onProfilesLoaded((AsyncDbHandler.CommonResponse<MailboxProfile, ?>) response);
        } else if (command instanceof UpdateAccountSyncStatus) {
            addSyncCommand();
        }
        return response;
    }

    private Context getContext() {
        return context;
    }

}

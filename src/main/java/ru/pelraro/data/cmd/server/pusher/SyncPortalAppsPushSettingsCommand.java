package ru.pelraro.data.cmd.server.pusher;

import android.content.Context;

import ru.pelraro.data.cmd.server.RequestSyncPushFiltersCmd;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Sends the push settings of every account to the push server, portal apps included, by syncing the push filters.
 */
public class SyncPortalAppsPushSettingsCommand extends CommandGroup {

    public SyncPortalAppsPushSettingsCommand(Context context) {
        addCommand(new RequestSyncPushFiltersCmd(context));
    }
}

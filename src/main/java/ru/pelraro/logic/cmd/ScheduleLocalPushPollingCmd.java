/*
 * Schedules or cancels periodic local push checks from the configured polling interval, adding
 * exactly one command at construction. A positive interval queues a sync request with that period
 * in seconds; zero or a negative value queues cancellation instead.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.os.Bundle;

import ru.pelraro.config.Configuration;
import ru.pelraro.data.cmd.server.CancelSyncLocalPushesCommand;
import ru.pelraro.data.cmd.server.RequestSyncCommand;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.util.log.Log;

public class ScheduleLocalPushPollingCmd extends CommandGroup {

    private static final Log log = Log.getLog(ScheduleLocalPushPollingCmd.class);

    public ScheduleLocalPushPollingCmd(Context context, Configuration configuration) {
        // Only the application context is handed on, so the queued command does not keep the
        // caller's context.
        scheduleLocalPush(context.getApplicationContext(), configuration.getLocalPushesPollingInterval());
    }

    private void scheduleLocalPush(Context context, int seconds) {
        if (seconds > 0) {
            log.i("Scheduling local push check every " + seconds + " seconds");
            // The interval goes to the sync request in seconds, with an empty extras bundle.
            addCommand(new RequestSyncCommand(context, new RequestSyncCommand.Params(null, "com.fly.app.mail.local_pushes", new Bundle(), seconds)));
        } else {
            log.i("Cancelling local push check");
            addCommand(new CancelSyncLocalPushesCommand(context));
        }
    }
}

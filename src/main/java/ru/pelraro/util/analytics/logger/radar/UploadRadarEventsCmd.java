/*
 * Uploads all stored radar events as a command group. The group starts with the store's retrieve
 * command, which also deletes the stored file. When that finishes, its events are grouped by
 * account, each account's events are split into string batches by RadarSplitter, and one upload
 * command is added per batch. Each upload's status is checked as it completes, and at the end the
 * group's result is ERROR if any upload failed, otherwise OK.
 */
package ru.pelraro.util.analytics.logger.radar;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UploadRadarEventsCmd")
public class UploadRadarEventsCmd extends CommandGroup {

    private final static Log log = Log.getLog(UploadRadarEventsCmd.class);

    /**
     * Kept so onExecuteCommand can recognise the retrieve step by identity.
     */
    private final Command<?, Collection<RadarEvent>> retrieveCommand;

    private Context context;

    // should be set to true if uploading of at least one batch was failed
    private boolean failed;

    /**
     * Retrieval is the only initial command; the upload commands are added only after its result
     * is known.
     */
    public UploadRadarEventsCmd(Context context, RadarEventStore store) {
        this.context = context;
        retrieveCommand = store.retrieveEvents();
        addCommand(retrieveCommand);
    }

    /**
     * Adds one upload per batch, tagged with the account key. For example, account A split into 2
     * batches and account B into 1 gives 3 upload commands.
     */
    private void enqueueUploads(Map<String, Collection<RadarEvent>> eventsByEmail) {
        for (Map.Entry<String, Collection<RadarEvent>> fileEntry : eventsByEmail.entrySet()) {
            UploadRadarEventsCommand uploadingCmd;
            List<String> batches = RadarSplitter.split(fileEntry.getValue());
            log.d("Splitting completed! Total batches: " + batches.size());
            for (String batch : batches) {
                uploadingCmd = new UploadRadarEventsCommand(context,
                        new UploadRadarEventsCommand.Params(fileEntry.getKey(), batch));
                log.d("added command for logs upload, batch symbols count: " + batch.length());
                addCommand(uploadingCmd);
            }
        }
    }

    /**
     * Builds one list per distinct account, keeping retrieval order within each list. HashMap
     * accepts a null key, so events without an account share one group.
     */
    private Map<String, Collection<RadarEvent>> groupByAccount(Collection<RadarEvent> events) {
        HashMap<String, Collection<RadarEvent>> result = new HashMap<String, Collection<RadarEvent>>();
        for (RadarEvent event : events) {
            Collection<RadarEvent> accountEvents = result.get(event.getAccount());
            if (accountEvents == null) {
                accountEvents = new ArrayList<RadarEvent>();
                result.put(event.getAccount(), accountEvents);
            }
            accountEvents.add(event);
        }
        return result;
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        // The command is run through the group first, so the retrieve result exists before it is
        // grouped.
        R status = super.onExecuteCommand(command, selector);
        if (command == retrieveCommand) {
            Map<String, Collection<RadarEvent>> eventsByEmail = groupByAccount(retrieveCommand.getResult());
            if (!eventsByEmail.isEmpty()) {
                enqueueUploads(eventsByEmail);
            }
        } else if (command instanceof UploadRadarEventsCommand) {
            // Once set, failed stays true, so a single non-OK batch marks the whole group as
            // failed.
            if (!NetworkCommand.statusOK(status)) {
                failed = true;
            }
        }
        return status;
    }

    @Override
    protected void onExecutionComplete() {
        // OK is also the result when nothing was retrieved and no uploads ran.
        this.setResult(failed ? new CommandStatus.ERROR<Object>() : new CommandStatus.OK<Object>());
    }
}

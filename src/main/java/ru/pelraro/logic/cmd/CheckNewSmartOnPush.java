/*
 * Folder check used for push updates. Folder merges go through the push helper, whose merge
 * reports changed folders. Each executed command's result is passed to the helper, so the changed
 * folders other than the current one become this command's items.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class CheckNewSmartOnPush extends CheckNewSmart {
    private final CheckNewOnPushHelper<?> pushHelper;

    public CheckNewSmartOnPush(Context context, LoadMailsParams<Long> params, RequestInitiator requestInitiator) {
        super(context, params, requestInitiator);
        // The helper holds this command so it can read the container and set items when a folder
        // merge finishes.
        pushHelper = new CheckNewOnPushHelper<>(context, params.getAccount(), this);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    protected <V> V onExecuteCommand(Command<?, V> command, ExecutorSelector monitor) throws JSONException {
        V response = super.onExecuteCommand(command, monitor);
        pushHelper.handleCommandResult(command, response);
        return response;
    }

    @Override
    MergeChunkToDb<? extends MergeChunkToDb.Params<MailBoxFolder>, ?, Integer> createMergeChunkCommand(
            List<MailBoxFolder> containers) {
        return pushHelper.createMergeFoldersCommand(containers);
    }
}

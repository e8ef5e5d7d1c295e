/*
 * Mail check used for push-triggered loads. After the usual mail handling, every command result is
 * also passed to a CheckNewOnPushHelper built for this account and command. Folder merge chunks
 * are created by that helper instead of by the default MergeFolders command.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class CheckNewEmailsOnPush extends CheckNewEmails {

    private final CheckNewOnPushHelper<MailMessage> pushHelper;

    public CheckNewEmailsOnPush(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        super(context, params, initiator);
        pushHelper = new CheckNewOnPushHelper<>(context, params.getAccount(), this);
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        final T result = super.onExecuteCommand(command, executorSelector);
        // Called for every command whatever its status, after the parent has already acted on the
        // result.
        pushHelper.handleCommandResult(command, result);
        return result;
    }

    @Override
    MergeChunkToDb<? extends MergeChunkToDb.Params<MailBoxFolder>, ?, Integer> createMergeChunkCommand(List<MailBoxFolder> folders) {
        return pushHelper.createMergeFoldersCommand(folders);
    }
}

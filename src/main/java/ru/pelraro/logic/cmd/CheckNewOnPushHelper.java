/*
 * Adds push-specific handling to a folder check command. Its merge command reports which folders
 * changed. When that merge succeeds, the helper removes the command's own folder from the changed
 * list and sets the rest as the command's items.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.database.MergeFoldersGetChanged;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.mailbox.cmd.Command;

public class CheckNewOnPushHelper<T extends Identifier<String>> {

    private final Context context;
    private final String account;
    private final CheckNewInFolder<T> checkNewInFolderCommand;

    public CheckNewOnPushHelper(Context context, String account, CheckNewInFolder<T> checkNewInFolderCommand) {
        this.context = context;
        this.account = account;
        this.checkNewInFolderCommand = checkNewInFolderCommand;
    }

    /**
     * Only a successful MergeFoldersGetChanged response is handled; other commands and responses
     * are ignored.
     */
    public <V> void handleCommandResult(Command<?, V> command, V response) {
        if (isFoldersChanged(command, response)) {
            AsyncDbHandler.CommonResponse<MailBoxFolder, ?> commonResponse =
                    (AsyncDbHandler.CommonResponse<MailBoxFolder, ?>) response;
            List<MailBoxFolder> list = commonResponse.getItems();
            excludeFolder(list, checkNewInFolderCommand.getContainer());
            checkNewInFolderCommand.setItems(list);
        }
    }

    /**
     * Filters the list in place, keeping every folder not equal to the given one; a null folder
     * keeps all of them.
     */
    private void excludeFolder(List<MailBoxFolder> folders, final MailBoxFolder folder) {
        CollectionUtils.filter(folders, item -> isOtherFolder(folder, item));
    }

    private static boolean isOtherFolder(MailBoxFolder folder, MailBoxFolder item) {
        return !item.equals(folder);
    }

    private <V> boolean isFoldersChanged(Command<?, V> command, V response) {
        return command instanceof MergeFoldersGetChanged && response != null
                && !((AsyncDbHandler.CommonResponse) response).hasException();
    }

    public MergeChunkToDb<? extends MergeChunkToDb.Params<MailBoxFolder>, ?, Integer> createMergeFoldersCommand
            (List<MailBoxFolder> list) {
        MergeChunkToDb.Params<MailBoxFolder> mergeFoldersParams = new MergeChunkToDb.Params<>(list, account);
        return new MergeFoldersGetChanged(context, mergeFoldersParams);
    }
}

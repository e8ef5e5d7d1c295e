/*
 * Sends locally changed mails and threads to trash on the server as a chain of steps. Each step is
 * started from onExecuteCommand when the previous one finishes. First, changed mails are selected
 * from the database, grouped by target trash folder and moved one group at a time through a queue.
 * After the last successful move, the collected ids get their local mask updated. Then changed
 * threads are selected, removed to trash on the server, and their mask is updated. The group
 * always ends with an OK status, set in onExecutionComplete.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectChangedMailsCommand;
import ru.pelraro.data.cmd.database.SelectLocalChangedThreadsDbCmd;
import ru.pelraro.data.cmd.database.UpdateMessagesMaskCommand;
import ru.pelraro.data.cmd.database.UpdateThreadsMaskCommand;
import ru.pelraro.data.cmd.server.RemoveThreadCommand;
import ru.pelraro.data.cmd.server.ThreadPostBaseParams;
import ru.pelraro.data.cmd.server.TornadoMoveMessageCommandGroup;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.utils.CollectionUtils;

public class RemoveFromSpamCmd extends AuthorizedCommandImpl {
    /**
     * Holds the move commands still waiting to run. Only one move is in the group at a time, and
     * the next is polled when the previous one succeeds.
     */
    private final Queue<Command<?, ?>> pendingCommands = new LinkedList<Command<?, ?>>();
    /**
     * Collects the ids from every successful move, so that one mask update covers all folder
     * groups.
     */
    private final List<String> movedMessageIds = new ArrayList<String>();
    private final MailboxContext mailboxContext;

    public RemoveFromSpamCmd(Context context, MailboxContext mailboxContext) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.mailboxContext = mailboxContext;
        AccountInfo account = new AccountInfo(getLogin(), CommonDataManager.getInstance(context));
        SelectChangedMailsCommand.Params params = new SelectChangedMailsCommand.Params(account, getFolderState(), 3);
        // The result of this select is handled in handleChangedMails.
        addCommand(new SelectChangedMailsCommand(getContext(), params));
    }
    
    private Command<?, ?> createMoveToTrashCommand(Long folderId, List<String> messagesIds) {
        // The owner returned by FolderGrantsManager becomes the access login of the target folder.
        String accessLogin = FolderGrantsManager.getFolderOwner(folderId);
        String[] messagesIdsArray = CollectionUtils.toStringArray(messagesIds);
        // Builds the move target from the localized trash folder name and the given folder id.
        MailBoxFolder trash = new MailBoxFolder(getContext().getString(com.fly.app.mail.R.string.trash_folder), folderId, accessLogin);
        return mailboxContext.getTransport().markFolderMails(getContext(), mailboxContext, trash, messagesIdsArray);
    }

    private void updateMessagesMask(String[] ids) {
        UpdateMessagesMaskCommand.Params params = new UpdateMessagesMaskCommand.Params(getLogin(),
                3, ids, false, false);
        addCommand(new UpdateMessagesMaskCommand(getContext(), params));
    }

    private void updateThreadsMaskAfterRemove(RemoveThreadCommand removeThreadCommand) {
        UpdateThreadsMaskCommand.Params updateThreadsParams = new UpdateThreadsMaskCommand.Params(getLogin(),
                3, CollectionUtils.toStringArray(removeThreadCommand.getParams().getThreadIds()),
                950L, true, false);
        addCommand(new UpdateThreadsMaskCommand(getContext(), updateThreadsParams));
    }

    private void handleChangedMails(AsyncDbHandler.CommonResponse<MailMessage, Integer> response) {
        SelectChangedMailsCommand.Result result = (SelectChangedMailsCommand.Result)response.getObj();
        // A null result or an empty id list stops the chain here. No move, mask update or thread
        // step follows, and the group still ends with OK.
        if (result != null && !result.getMessageIds().isEmpty()) {
            Map<Long, List<String>> messagesMap = new HashMap<Long, List<String>>();
            for (MailMessage message : result.getMessages()) {
                // Messages are grouped by their resolved trash id. For example, three messages
                // resolving to 500, 500 and 700 give two moves: one with two ids and one with one.
                long folderId = FolderGrantsManager.getTrashFolderId(message.getFolderId(), MailBoxFolder.trashFolderId());
                if (!messagesMap.containsKey(folderId)) {
                    messagesMap.put(folderId, new ArrayList<String>());
                }
                List<String> messageIds = messagesMap.get(folderId);
                if (messageIds != null) {
                    messageIds.add(message.getId());
                }
            }

            for (Map.Entry<Long, List<String>> entry : messagesMap.entrySet()) {
                pendingCommands.offer(createMoveToTrashCommand(entry.getKey(), entry.getValue()));
            }
            // Only the first queued move starts now. The rest wait for the success branch in
            // onExecuteCommand.
            addCommand(pendingCommands.poll());
        }
    }

    private void handleChangedThreads(AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> response) {
        // A null item list sends no removal and ends the chain. An empty list still sends a
        // RemoveThreadCommand that carries no threads.
        if (response.getItems() != null) {
            ThreadPostBaseParams.Builder builder = new ThreadPostBaseParams.Builder();
            for (MailThreadRepresentation representation : response.getItems()) {
                builder.add(representation, MailBoxFolder.trashFolderId());
            }
            addCommand(new RemoveThreadCommand(getApplicationContext(),
                    new ThreadPostBaseParams(mailboxContext, CommonDataManager.getInstance(getContext()),
                            builder.build()), MigrateToPostUtils.isMigrationFlag13(getApplicationContext())));
        }
    }

    private void requestChangedThreads() {
        // Starts from an all-clear mask and sets bit 3, so only threads flagged on that bit are
        // selected.
        ChangesBitmask bitmask = new ChangesBitmask.Builder(0)
                .setBit(3, true).build();
        SelectLocalChangedThreadsDbCmd.Params params = new SelectLocalChangedThreadsDbCmd.Params(getLogin(), bitmask);
        addCommand(new SelectLocalChangedThreadsDbCmd(getContext(), params));
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
        R res = super.onExecuteCommand(command, executorSelector);
        // A null or cancelled select is ignored, which ends the chain.
        if (command instanceof SelectChangedMailsCommand && res != null && !command.isCancelled()) {
           handleChangedMails((AsyncDbHandler.CommonResponse<MailMessage, Integer>)res);
        } else if (command instanceof TornadoMoveMessageCommandGroup && res instanceof CommandStatus.OK) {
            // The ids are read through the MoveOperation type. A move that does not end OK matches
            // no branch, so the queued moves and the mask update never run.
            for (String id : ((MoveOperation)command).getMessageIds()) {
                movedMessageIds.add(id);
            }
            if (!pendingCommands.isEmpty()) {
                addCommand(pendingCommands.poll());
            } else {
                // This runs once, after the queue empties, with every id gathered across all the
                // moves.
                updateMessagesMask(CollectionUtils.toStringArray(movedMessageIds));
            }
        } else if (command instanceof UpdateMessagesMaskCommand) {
            // Runs whatever the mask update's outcome was, so the thread step always follows the
            // message step.
            requestChangedThreads();
        } else if (command instanceof SelectLocalChangedThreadsDbCmd && res != null && !command.isCancelled()) {
            handleChangedThreads((AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>)res);
        } else if (command instanceof RemoveThreadCommand && res instanceof CommandStatus.OK) {
            // The thread mask is only updated after the server removal succeeds.
            updateThreadsMaskAfterRemove((RemoveThreadCommand)command);
        }
        return res;
    }

    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        // Set after all children finish, whichever steps ran or failed.
        setResult(new CommandStatus.OK<Object>());
    }
}

/*
 * Sends pending read/unread and flag/unflag changes to the server in chunks and then clears the
 * matching local change flags. The constructor adds a SelectChangedMailsCommand for the account's
 * folder state. For each chunk, createCommand builds the mark parameters from the messages and
 * keeps the resulting operation-to-ids map in markedIdsByOperation. executeChunk then reads that
 * map and adds one SetMessagesFlagCommand per bit index, which removes that flag from every id the
 * chunk marked.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.SelectChangedMailsCommand;
import ru.pelraro.data.cmd.database.SetMessagesFlagCommand;
import ru.pelraro.data.cmd.server.MarkMessageCommand;
import ru.pelraro.data.cmd.server.MoveMessageBaseChunkbyMessage;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "MarkMailsCmd")
public class MarkMailsCmd extends MoveMessageBaseChunkbyMessage<MarkMessageCommand> {

    private static final Log LOG = Log.getLog(MarkMailsCmd.class);

    /**
     * Maps each operation to folder id to message ids, for the chunk most recently built by
     * createCommand. It is null until the first createCommand call and is replaced on every later
     * chunk.
     */
    private Map<MarkOperation, Map<Long, List<String>>> markedIdsByOperation = null;

    public MarkMailsCmd(Context context, MailboxContext mailboxContext, boolean isFirstRequest) {
        super(context, mailboxContext, isFirstRequest);
        SelectChangedMailsCommand.Params params = new SelectChangedMailsCommand.Params(new AccountInfo(getLogin(), CommonDataManager
                .getInstance(getContext())), getFolderState(), 0, 1);
        addCommand(new SelectChangedMailsCommand(getContext(), params));
    }

    /**
     * Skips null or empty lists, so no database command is added for a bit that no operation in
     * the chunk touched.
     */
    private void addSetFlagCommand(int flag, List<String> values) {
        if (values != null && !values.isEmpty()) {
            SetMessagesFlagCommand.Params params = SetMessagesFlagCommand.Params.removeFlag(flag, values.toArray(new String[values.size()]),
                    getLogin());
            addCommand(new SetMessagesFlagCommand(getContext(), params));
        }
    }

    /**
     * Flattens every folder's id list into listOfIds and drops the folder keys. Null or empty
     * lists are ignored.
     */
    private void collectIds(List<String> listOfIds, Map<Long, List<String>> idsByFolder) {
        for (Map.Entry<Long, List<String>> entry : idsByFolder.entrySet()) {
            List<String> ids = entry.getValue();
            if (ids != null && !ids.isEmpty()) {
                listOfIds.addAll(ids);
            }
        }
    }

    /**
     * Set and unset operations share a bit index, so their ids merge into one list. For example,
     * {UNREAD_SET: {5: [a]}, UNREAD_UNSET: {7: [b]}} becomes {0: [a, b]}.
     */
    private Map<Integer, List<String>> groupIdsByBit() {
        Map<Integer, List<String>> result = new HashMap<Integer, List<String>>();
        for (Map.Entry<MarkOperation, Map<Long, List<String>>> markedEntry : markedIdsByOperation.entrySet()) {
            int bitIndex = markedEntry.getKey().getBitIndex();
            List<String> idList = result.get(bitIndex);
            if (idList == null) {
                idList = new ArrayList<String>();
                result.put(bitIndex, idList);
            }
            collectIds(idList, markedEntry.getValue());
        }
        return result;
    }

    @Override
    protected void executeChunk(MailMessage... chunk) {
        super.executeChunk(chunk);
        // This must come after super.executeChunk, which creates the chunk's command and so fills
        // markedIdsByOperation. If it ran first, the map would be null on the first chunk or stale
        // from the previous chunk.
        Map<Integer, List<String>> groupedById = groupIdsByBit();
        for (Map.Entry<Integer, List<String>> entry : groupedById.entrySet()) {
            addSetFlagCommand(entry.getKey(), entry.getValue());
        }
    }

    @Override
    protected MarkMessageCommand createCommand(MailMessage... mails) {
        LOG.v("id=" + Arrays.toString(mails));
        MarkMessageCommand.Params.Builder builder = MarkMessageCommand.Params.getBuilder();
        for (MailMessage mailMessage : mails) {
            builder.addMessage(mailMessage);
        }
        // The built map is both sent in the request parameters and kept for executeChunk.
        markedIdsByOperation = builder.build();
        AccountInfo accountInfo = new AccountInfo(getLogin(), CommonDataManager.getInstance(getContext()));
        MarkMessageCommand.Params params = new MarkMessageCommand.Params(markedIdsByOperation, accountInfo, getFolderState());
        return new MarkMessageCommand(getContext(), params, MigrateToPostUtils.isMigrationFlag14(getContext()));
    }

    @Override
    protected boolean isMainCommand(Command<?, ?> notify) {
        // isAssignableFrom also accepts subclasses of MarkMessageCommand as the main command.
        return MarkMessageCommand.class.isAssignableFrom(notify.getClass());
    }
}

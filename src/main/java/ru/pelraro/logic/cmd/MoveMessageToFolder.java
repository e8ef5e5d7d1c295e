/*
 * Moves messages that carry a pending status into a given folder in chunks, with the chunking done
 * by the base class. The constructor queues a database selection of messages with status value 4
 * in the target folder. For each chunk, createMoveCommand asks the mailbox transport for the
 * server request, and after a chunk is moved, onMessagesMoved queues a command that removes the
 * same status value from those message ids. Equality and hashing add the target folder to the base
 * class's fields.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.SelectChangedMailsCommand;
import ru.pelraro.data.cmd.database.SetMessagesFlagCommand;
import ru.pelraro.data.cmd.server.MoveMessageBaseChunkbyMessageId;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.serverapi.FolderState;

public class MoveMessageToFolder extends MoveMessageBaseChunkbyMessageId<Command<?, ? extends CommandStatus<?>>> {

    private final MailBoxFolder folder;

    public MoveMessageToFolder(Context context, MailboxContext mailboxContext, MailBoxFolder folder, boolean shouldUseDel) {
        super(context, mailboxContext, shouldUseDel);
        this.folder = folder;

        AccountInfo accountInfo = new AccountInfo(getLogin(), CommonDataManager.getInstance(context));
        // Selects changed messages with status value 4, restricted to this folder's id; this is
        // the same value that onMessagesMoved clears.
        SelectMoveMailsCommand.Params params = new SelectMoveMailsCommand.Params(4, folder.getId(), accountInfo, getFolderState());
        addCommand(new SelectMoveMailsCommand(getContext(), params));
    }

    @Override
    protected void onMessagesMoved(String[] ids) {
        // Called with the ids of a moved chunk; it clears status value 4 for exactly those ids
        // under the current login.
        SetMessagesFlagCommand.Params removeMovedParams = SetMessagesFlagCommand.Params.removeFlag(4, ids, getLogin());
        addCommand(new SetMessagesFlagCommand(getContext(), removeMovedParams));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        MoveMessageToFolder that = (MoveMessageToFolder) o;

        return folder.equals(that.folder);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + folder.hashCode();
        return result;
    }

    @Override
    protected Command<?, ? extends CommandStatus<?>> createMoveCommand(String... messageIds) {
        // The server request comes from the mailbox context's transport, so its type depends on
        // which transport the context holds.
        return getMailboxContext().getTransport().markFolderMails(getContext(), getMailboxContext(), folder, messageIds);
    }

    /**
     * Narrows the base selection of changed messages to a single folder.
     */
    static class SelectMoveMailsCommand extends SelectChangedMailsCommand {

        public SelectMoveMailsCommand(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected void addExtraConditions(Where<MailMessage, Integer> where) throws SQLException {
            where.and().eq("mFolder", ((Params) getParams()).mFolder);
        }

        public static class Params extends SelectChangedMailsCommand.Params {

            private final long mFolder;

            public Params(int status, long folder, @NotNull AccountInfo info, @Nullable FolderState state) {
                super(info, state, status);
                mFolder = folder;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // Uses instanceof rather than an exact class check, unlike the outer class's
                // equals.
                if (!(o instanceof Params)) {
                    return false;
                }
                if (!super.equals(o)) {
                    return false;
                }

                Params params = (Params) o;

                return mFolder == params.mFolder;

            }

            @Override
            public int hashCode() {
                int result = super.hashCode();
                // Folds the 64-bit folder id into 32 bits by XOR of its high and low halves, the
                // same formula as Long.hashCode; for example, an id of 5 contributes 5.
                result = 31 * result + (int) (mFolder ^ (mFolder >>> 32));
                return result;
            }
        }

    }

}

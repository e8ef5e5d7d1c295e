/*
 * Moves changed mails into a spam folder in chunks. The constructor adds a select of mails with
 * flag value 2 located in spamFolderId, which defaults to 950L. MoveMessageBaseChunkbyMessageId
 * then calls two hooks. createMarkCommand asks the transport to move each chunk of ids to that
 * folder, and addSetFlagCommand removes flag value 2 from those ids locally. The same folder id is
 * used both as the query filter and as the move target.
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
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.serverapi.FolderState;

public class MarkSpamRequest extends MoveMessageBaseChunkbyMessageId<Command<?, ? extends CommandStatus<?>>> {

    /**
     * Used both as the move target and, through the select params, as the folder filter.
     */
    private final long spamFolderId;

    public MarkSpamRequest(Context context, MailboxContext mailboxContext, boolean isFirstRequest) {
        // Delegates with the default folder id 950L.
        this(context, mailboxContext, 950L, isFirstRequest);
    }

    @Override
    protected void addSetFlagCommand(String[] ids) {
        // Removes the same flag value, 2, that the select looks for.
        SetMessagesFlagCommand.Params params = SetMessagesFlagCommand.Params.removeFlag(2, ids, getLogin());
        addCommand(new SetMessagesFlagCommand(getContext(), params));
    }

    public MarkSpamRequest(Context context, MailboxContext mailboxContext, long spamFolderId, boolean isFirstRequest) {
        super(context, mailboxContext, isFirstRequest);
        this.spamFolderId = spamFolderId;
        // The select is added in the constructor, so it is in the group before any chunk command.
        SelectChangedMailsCommandFromSpam.Params selectParams = new SelectChangedMailsCommandFromSpam.Params(new AccountInfo(getLogin(),
                CommonDataManager.getInstance(context)), getFolderState(), spamFolderId);
        addCommand(new SelectChangedMailsCommandFromSpam(getContext(), selectParams));
    }

    @Override
    protected Command<?, ? extends CommandStatus<?>> createMarkCommand(String... mailIds) {
        // Each chunk becomes one transport move request into spamFolderId.
        return getMailboxContext().getTransport().moveMails(
                getContext(), getMailboxContext(), spamFolderId, mailIds);
    }

    /**
     * Restricts the inherited changed-mail select to mails stored in the folder held by its own
     * Params.
     */
    static class SelectChangedMailsCommandFromSpam extends SelectChangedMailsCommand {

        /**
         * Adds the spam folder id to the select parameters. equals and hashCode include it, so
         * params that differ only in folder are not equal.
         */
        static class Params extends SelectChangedMailsCommand.Params {

            private final long mSpamFolderId;

            public Params(@NotNull AccountInfo accountInfo, @Nullable FolderState lastModifiedInfo) {
                this(accountInfo, lastModifiedInfo, 950L);
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // instanceof also lets subclasses of Params compare equal when all fields match.
                if (!(o instanceof Params)) {
                    return false;
                }
                if (!super.equals(o)) {
                    return false;
                }

                Params params = (Params) o;

                if (mSpamFolderId != params.mSpamFolderId) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                int result = super.hashCode();
                // Folds the 64-bit id into an int by XOR-ing its high half into its low half. For
                // 950 the high bits are zero, so the term added is 950.
                result = 31 * result + (int) (mSpamFolderId ^ (mSpamFolderId >>> 32));
                return result;
            }

            public Params(@NotNull AccountInfo accountInfo, @Nullable FolderState lastModifiedInfo, long spamFolderId) {
                // Passes flag value 2 to the parent, the same value the request later removes.
                super(accountInfo, lastModifiedInfo, 2);
                mSpamFolderId = spamFolderId;
            }

            public long getSpamFolder() {
                return mSpamFolderId;
            }
        }

        @Override
        protected void addExtraConditions(Where<MailMessage, Integer> where) throws SQLException {
            // The constructor accepts only this nested Params type, and this cast depends on that.
            long spamFolder = ((Params) getParams()).getSpamFolder();
            where.and().eq("mFolder", spamFolder);
        }

        public SelectChangedMailsCommandFromSpam(Context context, Params params) {
            super(context, params);
        }
    }
}

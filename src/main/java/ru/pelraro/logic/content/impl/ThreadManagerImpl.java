package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.PersistentUndoHolder;
import ru.pelraro.data.cmd.database.threads.mark.MarkThreadsDbCmd;
import ru.pelraro.data.cmd.database.threads.move.MoveThreadsDbCmd;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.JustUndoPreparedListener;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.ThreadManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.util.ReferenceTableStateKeeper;

/**
 * Edits the threads of the current folder: marks and moves change their representations in the
 * database and set their local-change bits, which the next sync sends to the server
 * (SyncMarkedThreadsCmd, SyncMovedThreadsCmd).
 */
public class ThreadManagerImpl implements ThreadManager {

    private final DefaultDataManagerImpl dataManager;

    public ThreadManagerImpl(DefaultDataManagerImpl dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public ThreadEditor editByIds(String[] ids) {
        return new ThreadEditor(ids);
    }

    public class ThreadEditor extends BaseEditor<ThreadEditor> {

        private final List<String> threadIds;

        public ThreadEditor(String[] ids) {
            super(dataManager.getApplicationContext(), dataManager);
            this.threadIds = Arrays.asList(Arrays.copyOf(ids, ids.length));
        }

        private String getLogin() {
            return MailboxContextUtil.getLogin(getMailboxContext());
        }

        @Override
        public Undoable mark(MarkOperation operation) throws AccessibilityException {
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId());
            MarkThreadsDbCmd.Params params = new MarkThreadsDbCmd.Params(operation, threadIds, getLogin(),
                    getMailboxContext().getFolderId());
            return submitCommand(new ThreadsDbCommand(getContext(), getMailboxContext(),
                    new MarkThreadsDbCmd(getContext(), params, getMailboxContext())), MailThreadRepresentation.class);
        }

        @Override
        public Undoable move(long folderId) throws AccessibilityException {
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId()).checkFolder(folderId);
            MoveThreadsDbCmd.Params params = new MoveThreadsDbCmd.Params(getLogin(), threadIds,
                    getMailboxContext().getFolderId(), folderId);
            return submitCommand(new ThreadsDbCommand(getContext(), getMailboxContext(), new MoveThreadsDbCmd(getContext(),
                    params, ReferenceTableStateKeeper.getInstance(getContext()).getRepoFactory())), MailThreadRepresentation.class);
        }

        @Override
        public Undoable spam() throws AccessibilityException {
            return move(FolderGrantsManager.getSpamFolderId(dataManager.getDefaultFolderId(), 950L));
        }

        @Override
        public Undoable unspam() throws AccessibilityException {
            return move(0L);
        }

        @Override
        public ThreadEditor withAccessChecks() throws AccessibilityException {
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId());
            return this;
        }

        @Override
        <V> Undoable submitCommand(Command<?, ?> command, Class<V> entityClass) throws AccessibilityException {
            getAccessChecker().checkAccess();
            final Undoable undoable = super.submitCommand(command, entityClass);
            undoable.setUndoPreparedListener(new JustUndoPreparedListener(dataManager, getLogin(), false, getCallback()));
            return undoable;
        }
    }

    /**
     * Runs one database command of the thread editor and gives its response as the status the
     * editors' submitter reads: OK with the undo holder, or ERROR with the exception.
     */
    private static class ThreadsDbCommand extends AuthorizedCommandImpl {

        ThreadsDbCommand(Context context, MailboxContext mailboxContext, Command<?, ?> dbCommand) {
            super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthData(mailboxContext));
            addCommand(dbCommand);
        }

        @Override
        @Nullable
        protected <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector selector) throws JSONException {
            T t = super.onExecuteCommand(cmd, selector);
            if (t instanceof AsyncDbHandler.CommonResponse) {
                AsyncDbHandler.CommonResponse<?, ?> response = (AsyncDbHandler.CommonResponse<?, ?>) t;
                t = (T) (response.isSuccess()
                        ? new CommandStatus.OK<>(response.getUndo() == null ? new PersistentUndoHolder(getContext()) : response.getUndo())
                        : new CommandStatus.ERROR<>(response.getException()));
                setResult((CommandStatus<?>) t);
            }
            return t;
        }
    }
}

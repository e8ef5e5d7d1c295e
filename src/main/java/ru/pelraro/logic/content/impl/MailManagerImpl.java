/*
 * Edits a set of mail messages, identified by ID strings, through an editor that turns move, spam,
 * unspam, archive, mark and flag requests into commands. Each action checks folder access against
 * the data manager's current folder, builds its command from the copied ID array, and submits it
 * through runWithUndo. runWithUndo checks access again and attaches an undo listener for the
 * current login. moveTo and archive request forced undo; the other actions do not.
 */
package ru.pelraro.logic.content.impl;

import android.app.Application;

import com.fly.app.mail.R;

import java.util.Arrays;

import ru.pelraro.data.cmd.database.SetMessagesFlagCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.JustUndoPreparedListener;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.MoveMailMessageCommand;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.cmd.UpdateMarkFlag;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.MailManager;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.sync.AddActionFactory;
import ru.pelraro.logic.content.sync.ArchiveMailParams;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MailManagerImpl")
public class MailManagerImpl implements MailManager {

    private final static Log LOG = Log.getLog(MailManagerImpl.class);

    private final DefaultDataManagerImpl dataManager;

    public MailManagerImpl(DefaultDataManagerImpl manager) {
        this.dataManager = manager;
    }

    @Override
    public MailEditor editByIds(String[] ids) {
        return new MailEditor(ids);
    }

    public class MailEditor extends BaseEditor<MailEditor> {

        private String[] messageIds;
        private final ReferenceRepoFactory referenceRepoFactory;

        public MailEditor(String[] ids) {
            super(dataManager.getApplicationContext(), dataManager);
            // The array is copied, so later changes to the caller's array do not change which
            // messages this editor acts on. A null array throws NullPointerException here.
            this.messageIds = Arrays.copyOf(ids, ids.length);
            // Fetched once per editor and shared by every move command it builds.
            referenceRepoFactory = ReferenceTableStateKeeper.getInstance(getContext()).getRepoFactory();
        }

        @Override
        public Undoable moveTo(long folderId) throws AccessibilityException {
            // Both the current folder and the destination must pass the access check before
            // anything is logged or built.
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId()).checkFolder(folderId);
            LOG.d("move mails : " + Arrays.toString(messageIds) + " dst folder " + folderId);
            MoveMailMessageCommand moveCommand = new MoveMailMessageCommand(dataManager.getApplicationContext(),
                    getMailboxContext(),
                    referenceRepoFactory,
                    folderId,
                    4, messageIds
            );
            // Uses forced undo, unlike spam, unspam and mark, which pass false through
            // submitCommand.
            return runWithUndo(moveCommand, MailMessage.class, true);
        }

        @Override
        public Undoable unspam() throws AccessibilityException {
            LOG.d("unspam start");
            // Folder 0 is the destination here, so it is access-checked together with the current
            // folder.
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId()).checkFolder(0L);
            Command command;
            LOG.d("unspam submit");
            command = new MoveMailMessageCommand(dataManager.getApplicationContext(),
                        getMailboxContext(),
                        referenceRepoFactory,
                        0L,
                        2, messageIds
                );
            return submitCommand(command, MailMessage.class);
        }

        @Override
        public Undoable archive() throws AccessibilityException {
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId());
            final AddActionFactory addActionsFactory = SyncActionType.ARCHIVE_MAIL.getAddActionsFactory();
            final int incomingFolderIndex = dataManager.getIncomingFolderIndex();
            // The params combine the IDs as a list view over the copied array, the archive folder
            // name from resources, the current folder ID and the incoming folder index read just
            // above.
            final Command command = addActionsFactory.createCommand(dataManager.getApplicationContext(), getMailboxContext(), new ArchiveMailParams(
                    Arrays.asList(messageIds),
                    dataManager.getApplicationContext().getResources().getString(R.string.archive_folder),
                    false,
                    dataManager.getDefaultFolderId(),
                    incomingFolderIndex));
            return runWithUndo(command, MailMessage.class, true);
        }

        @Override
        public Undoable mark(MarkOperation operation) throws AccessibilityException {
            // No destination is involved, so only the current folder is checked.
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId());
            Command updateMark = new UpdateMarkFlag(dataManager.getApplicationContext(),
                    getMailboxContext(),
                    operation, messageIds);
            return submitCommand(updateMark, MailMessage.class);
        }

        @Override
        public Undoable spam() throws AccessibilityException {
            final long currentFolder = dataManager.getDefaultFolderId();
            // The spam destination depends on the current folder, and both folders are checked
            // before the move command is built.
            final long dstFolder = FolderGrantsManager.getSpamFolderId(currentFolder, 950L);
            getAccessChecker().checkFolder(currentFolder).checkFolder(dstFolder);
            final Command command;
            command = new MoveMailMessageCommand(dataManager.getApplicationContext(),
                    getMailboxContext(),
                    referenceRepoFactory,
                    dstFolder,
                    2, messageIds
            );
            return submitCommand(command, MailMessage.class);
        }

        <V> Undoable runWithUndo(Command<?, ?> command, Class<V> entityClass, boolean isUndoForced) throws AccessibilityException {
            // The access check runs before submission. The base submitCommand is called directly,
            // because this class's override routes back into runWithUndo and would recurse.
            getAccessChecker().checkAccess();
            final Undoable undoable = super.submitCommand(command, entityClass);
            // The listener is created after submission and takes the current profile's login and
            // the editor's callback.
            undoable.setUndoPreparedListener(new JustUndoPreparedListener(dataManager, getMailboxContext().getProfile().getLogin(), isUndoForced, getCallback()));
            return undoable;
        }

        /**
         * Checks the current folder, then submits a command that adds flag 8 to the messages for
         * the current login, wrapped in UpdateMarkFlag and routed through runWithUndo. The
         * resulting Undoable is dropped, and the editor returns itself for chaining.
         */
        @Override
        public MailEditor withAccessChecks() throws AccessibilityException {
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId());
            final Application context = dataManager.getApplicationContext();
            SetMessagesFlagCommand command = new SetMessagesFlagCommand(context,
                    SetMessagesFlagCommand.Params.addFlag(8,
                            messageIds, MailboxContextUtil.getLogin(getMailboxContext())
                    )
            );
            submitCommand(new UpdateMarkFlag(context, getMailboxContext(), command), MailMessage.class);
            return this;
        }

        /**
         * Every non-forced submission passes through here, so access checks and undo listeners
         * apply to all of them.
         */
        @Override
        <V> Undoable submitCommand(Command<?,?> command, Class<V> entityClass) throws AccessibilityException {
            return runWithUndo(command, entityClass, false);
        }

    }
}

/*
 * Edits a fixed list of mailbox folders through a new editor per call, which turns move, spam,
 * unspam, archive and mark requests into sync commands. Each action first checks folder access,
 * then builds parameters from the folder list and submits the command. Every submission goes
 * through runWithUndo, which checks access again and attaches an undo listener tied to the current
 * login. The editor reads the current folder from the shared DefaultDataManagerImpl when the
 * action runs.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.JustUndoPreparedListener;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.MailBoxFolderManager;
import ru.pelraro.logic.content.sync.AddActionFactory;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.mailbox.cmd.Command;

public class MailBoxFolderManagerImpl implements MailBoxFolderManager {

    private final DefaultDataManagerImpl dataManager;

    public MailBoxFolderManagerImpl(@NonNull DefaultDataManagerImpl dataManager) {
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public Editor<? extends Editor<?>> editFolders(@NonNull List<MailBoxFolder> folders) {
        // The editor holds the caller's list itself, not a copy, so later changes to the list show
        // up in commands built afterwards.
        return new MailBoxFolderEditor(folders);
    }

    private class MailBoxFolderEditor extends BaseEditor<MailBoxFolderEditor> {

        private final List<MailBoxFolder> folders;

        public MailBoxFolderEditor(@NonNull List<MailBoxFolder> folders) {
            super(dataManager.getApplicationContext(), dataManager);
            this.folders = folders;
        }

        /**
         * Shared by moveTo, unspam and spam, which differ only in the destination folder they pass
         * in.
         */
        private Command buildMoveCommand(long dstFolderId) {
            final UpdateFolderMoveParams param = UpdateFolderMoveParams.ofMailBoxFolders(
                    folders, dstFolderId);
            return SyncActionType.CHANGE_MAIL_FOLDER_MOVE.getAddActionsFactory().createCommand(
                    dataManager.getApplicationContext(), getMailboxContext(), param);
        }

        @Override
        public Undoable moveTo(long folderId) throws AccessibilityException {
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId()).checkFolder(folderId);
            return submitCommand(buildMoveCommand(folderId), MailBoxFolder.class);
        }

        @Override
        public Undoable unspam() throws AccessibilityException {
            // The access check covers folder 0, where the command moves the items.
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId()).checkFolder(0L);
            return submitCommand(buildMoveCommand(0L), MailBoxFolder.class);
        }

        @Override
        public Undoable archive() throws AccessibilityException {
            final long currentFolder = dataManager.getDefaultFolderId();
            // The archive destination is derived from the current folder, and only the current
            // folder goes through the access check. The command uses the archive action type
            // rather than the generic move.
            final long dstFolder = FolderGrantsManager.getArchiveFolderIdForFolder(currentFolder, 500010L);
            getAccessChecker().checkFolder(currentFolder);
            final UpdateFolderMoveParams param = UpdateFolderMoveParams.ofMailBoxFolders(
                    folders, dstFolder);
            final Command command = SyncActionType.CHANGE_MAIL_FOLDER_ARCHIVE.getAddActionsFactory().createCommand(
                    dataManager.getApplicationContext(), getMailboxContext(), param);
            return submitCommand(command, MailBoxFolder.class);
        }

        /**
         * No destination is involved, so only the current folder is checked. The mark command is
         * built from the folder list and the requested operation.
         */
        @Override
        public Undoable mark(MarkOperation operation) throws AccessibilityException {
            getAccessChecker().checkFolder(dataManager.getDefaultFolderId());
            final UpdateFolderMarkParams param = UpdateFolderMarkParams.ofMailBoxFolders(
                    folders, operation);
            final AddActionFactory addActionsFactory = SyncActionType.CHANGE_MAIL_FOLDER_MARK.getAddActionsFactory();
            final Command command = addActionsFactory.createCommand(
                    dataManager.getApplicationContext(), getMailboxContext(), param);
            return submitCommand(command, MailBoxFolder.class);
        }

        @Override
        public Undoable spam() throws AccessibilityException {
            final long currentFolder = dataManager.getDefaultFolderId();
            // The spam destination depends on the current folder, and both the source and the
            // destination are checked before the move command is built.
            final long dstFolder = FolderGrantsManager.getSpamFolderId(currentFolder, 950L);
            getAccessChecker().checkFolder(currentFolder).checkFolder(dstFolder);
            return submitCommand(buildMoveCommand(dstFolder), MailBoxFolder.class);
        }

        <V> Undoable runWithUndo(Command<?, ?> command, Class<V> entityClass, boolean isUndoForced) throws AccessibilityException {
            // The access check runs before the command is submitted, so a refused access throws
            // before anything is queued here.
            getAccessChecker().checkAccess();
            // Calls the base submitCommand directly, because the override below routes back here
            // and calling it would recurse without end. The undo listener is attached after
            // submission and uses the current profile's login. isUndoForced is always false for
            // folders, since only submitCommand calls this method.
            Undoable postCommand = super.submitCommand(command, entityClass);
            postCommand.setUndoPreparedListener(new JustUndoPreparedListener(dataManager, getMailboxContext().getProfile().getLogin(), isUndoForced, getCallback()));
            return postCommand;
        }

        @Override
        <V> Undoable submitCommand(Command<?,?> command, Class<V> entityClass) throws AccessibilityException {
            return runWithUndo(command, entityClass, false);
        }

        /**
         * Not supported for folder editors; calling it always throws
         * UnsupportedOperationException.
         */
        @Override
        public MailBoxFolderEditor withAccessChecks() throws AccessibilityException {
            throw new UnsupportedOperationException();
        }
    }

}

/*
 * Looks up and edits meta threads on top of the default data manager. findThread reads the meta
 * threads cache. createEditor returns an editor bound to a fixed list of threads; the editor turns
 * move, mark, trash and restore into sync-action commands built from that list. Every command goes
 * through submitWithUndo, which runs the access checks, submits through the base editor's command
 * submitter, and attaches an undo-prepared listener for the current profile login. deleteFromDb,
 * moveToFolder and withAccessChecks throw UnsupportedOperationException.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.JustUndoPreparedListener;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.MetaThreadManager;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.mailbox.cmd.Command;

public class AppMetaThreadManager implements MetaThreadManager {

	private final DefaultDataManagerImpl dataManager;

	public AppMetaThreadManager(@NonNull DefaultDataManagerImpl dataManager) {
		this.dataManager = dataManager;
	}

	@NonNull
	@Override
	public Editor<? extends Editor<?>> createEditor(@NonNull List<MetaThread> metaThreads) {
		return new MetaThreadEditor(metaThreads);
	}

	@Nullable
	@Override
	public MetaThread findThread(@NonNull String email, long id) {
		// The cache takes the id first and the email second, the reverse of this method's
		// parameter order.
		return dataManager.getMailCache().getMetaThreadsCache().getForAccount(id, email);
	}

	private class MetaThreadEditor extends BaseEditor<MetaThreadEditor> {
		private final List<MetaThread> metaThreads;

		public MetaThreadEditor(@NonNull List<MetaThread> metaThreads) {
			super(dataManager.getApplicationContext(), dataManager);
			this.metaThreads = metaThreads;
		}

		/**
		 * Builds one folder-move sync command that covers every thread in the list; move,
		 * moveToTrash and restore all use it.
		 */
		private Command buildMoveCommand(long folderId) {
			return SyncActionType.CHANGE_MAIL_FOLDER_MOVE.getAddActionsFactory().create(dataManager.getApplicationContext(), getMailboxContext(),
					UpdateFolderMoveParams.ofMetaThreads(metaThreads, folderId));
		}

		@Override
		public Undoable deleteFromDb() throws AccessibilityException {
			throw new UnsupportedOperationException();
		}

		@Override
		public Undoable move(long id) throws AccessibilityException {
			// A trash target takes the moveToTrash path, so the default and trash folders are
			// added to the access check.
			if (ContextualMailBoxFolder.isTrash(id)) {
				return moveToTrash();
			}
			return submitCommand(buildMoveCommand(id), MetaThread.class);
		}

		@Override
		public Undoable mark(MarkOperation operation) throws AccessibilityException {
			Command command = SyncActionType.CHANGE_MAIL_FOLDER_MARK.getAddActionsFactory()
					.create(dataManager.getApplicationContext(), getMailboxContext(), UpdateFolderMarkParams.ofMetaThreads(metaThreads, operation));
			return submitCommand(command, MetaThread.class);
		}

		public Undoable moveToTrash() throws AccessibilityException {
			// Both folders are registered as pending access checks before submission, so the
			// checkAccess call in submitWithUndo covers them.
			getAccessChecker().addAdditionalFolderIds(dataManager.getDefaultFolderId())
					.addAdditionalFolderIds(MailBoxFolder.trashFolderId());
			return submitCommand(buildMoveCommand(MailBoxFolder.trashFolderId()), MetaThread.class);
		}

		@Override
		public Undoable moveToFolder() throws AccessibilityException {
			throw new UnsupportedOperationException();
		}

		@Override
		public MetaThreadEditor withAccessChecks() throws AccessibilityException {
			throw new UnsupportedOperationException();
		}

		@Override
		public Undoable restore() throws AccessibilityException {
			// Restore always targets this fixed folder id rather than a stored source folder.
			return submitCommand(buildMoveCommand(950L), MetaThread.class);
		}

		<V> Undoable submitWithUndo(Command<?, ?> command, Class<V> clazz, boolean undoPrepared) throws AccessibilityException {
			// Checks run here because the BaseEditor submitCommand that is called next does not
			// check access itself.
			getAccessChecker().checkAccess();
			Undoable undoable = super.submitCommand(command, clazz);
			// The listener is attached after submission. undoPrepared comes from the caller, and
			// submitCommand always passes false.
			undoable.setUndoPreparedListener(new JustUndoPreparedListener(dataManager, getMailboxContext().getProfile().getLogin(), undoPrepared, isDataManagerCheckDisabled()));
			return undoable;
		}

		@Override
		<V> Undoable submitCommand(Command<?, ?> command, Class<V> clazz) throws AccessibilityException {
			// Every submission from this editor is routed through submitWithUndo. Its super call
			// reaches the BaseEditor version, so there is no recursion.
			return submitWithUndo(command, clazz, false);
		}
	}
}

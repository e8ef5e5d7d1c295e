/*
 * Serializable recipe for building the editor behind one user action on mails, threads, folders or
 * meta threads. A subclass decides which ids it holds and how a mail or thread editor is built.
 * edit combines these into one CompositeEditor: a non-empty folder list replaces the id-based
 * editors, and meta threads are added on top in either case. The shared EditOperationContext
 * supplies the search flag, the folder ids used for access checks and the newsletter flag. The
 * same held ids also drive isHeaderEdited, getCount and the address-book lookup command.
 */
package ru.pelraro.logic.content;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.GetEmailsInAddressbookBase;
import ru.pelraro.data.cmd.database.GetEmailsInAddressbookComposite;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.CompositeEditor;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.ui.dialogs.EntityAction;

public abstract class EditorFactory implements Serializable {
	private static final long serialVersionUID = 1640778388611706416L;

	/**
	 * Ids default to empty lists, so a subclass that never sets one makes edit skip that kind of
	 * editor and makes getCount add zero for it.
	 */
	private List<String> mMailIds = Collections.emptyList();
	private List<String> mThreadIds = Collections.emptyList();
	/**
	 * When non-empty, edit adds a meta-thread editor whether folders or ids are selected.
	 */
	@NonNull
	private List<MetaThread> mMetaThreadsInjection = Collections.emptyList();
	/**
	 * When non-empty, edit builds only a folder editor from these and ignores the mail and thread
	 * ids.
	 */
	@NonNull
	private List<MailBoxFolder> mFolders = Collections.emptyList();

	/**
	 * Subclasses read the search flag from it, and getFolders reads the access-check folder ids
	 * from it.
	 */
	protected final EditOperationContext mOperationContext;

	public static class MailsEditorFactory extends EditorFactory {
		private static final long serialVersionUID = -622402455529740785L;

		public MailsEditorFactory(List<String> mailIds, List<MailBoxFolder> folders) {
			this(mailIds, folders, new EditOperationContextImpl());
		}

		public MailsEditorFactory(List<String> mailIds, List<MailBoxFolder> folders, EditOperationContext operationContext) {
			super(operationContext);
			setMailIds(mailIds);
			setFolders(folders);
		}

		public MailsEditorFactory(String mailId, EditOperationContext operationContext) {
			// Single-mail shortcut with no folders, so edit takes the mail-id path.
			this(Collections.singletonList(mailId), Collections.<MailBoxFolder>emptyList(), operationContext);
		}

		@Override
		protected Editor<? extends Editor<?>> getMailsEditor(DataManager dataManager) {
			// Builds an editor over the held mail ids with the context's search flag, then
			// registers one folder access check per folder id in the context.
			Editor<? extends Editor<?>> editor = dataManager.getMailManager()
					.editByIds(getMailsIds().toArray(new String[0]))
					.withSearchContext(mOperationContext.isSearchContext());
			configureAccessChecks(editor);
			return editor;
		}

		@Override
		protected Editor<? extends Editor<?>> getThreadsEditor(DataManager dataManager) {
			// edit calls this only when thread ids are held, and this factory never sets any, so
			// the null is not reached from edit.
			return null;
		}

		@Override
		public EntityAction.Entity getEntity() {
			return EntityAction.Entity.MAIL;
		}

		@Override
		public boolean isHeaderEdited(HeaderInfo info) {
			return getMailsIds().contains(info.getMailMessageId());
		}

		@Override
		public Command<?, ?> getCheckSpamSenderInAddressBookCommand(ContactDataManager contactDataManager) {
			// Mail ids go to getEmailsInAddressBook, while the thread factory passes thread ids to
			// queryEmailsInAddressBook.
			return contactDataManager.getEmailsInAddressBook(getMailsIds().toArray(new String[0]));

		}
	}

	public static class ThreadEditorFactory extends EditorFactory {
		private static final long serialVersionUID = 5777938110892858123L;

		public ThreadEditorFactory(List<String> threadIds, EditOperationContext operationContext) {
			super(operationContext);
			setThreadsIds(threadIds);
		}

		@Override
		protected Editor<? extends Editor<?>> getMailsEditor(DataManager dataManager) {
			// edit calls this only when mail ids are held, and this factory never sets any, so the
			// null is not reached from edit.
			return null;
		}

		@Override
		protected Editor<? extends Editor<?>> getThreadsEditor(DataManager dataManager) {
			Editor<? extends Editor<?>> editor = dataManager.getThreadManager().editByIds(
					getThreadsIds().toArray(new String[0])).withSearchContext(mOperationContext.isSearchContext());
			configureAccessChecks(editor);
			return editor;
		}

		@Override
		public EntityAction.Entity getEntity() {
			return EntityAction.Entity.THREAD;
		}

		@Override
		public boolean isHeaderEdited(HeaderInfo info) {
			return getThreadsIds().contains(info.getThreadId());
		}

		@Override
		public Command<?, ?> getCheckSpamSenderInAddressBookCommand(ContactDataManager contactDataManager) {
			return contactDataManager.queryEmailsInAddressBook(getThreadsIds().toArray(new String[0]));
		}
	}

	/**
	 * Holds mails, threads and meta threads together. Unlike the other two factories, its mail and
	 * thread editors get no per-folder access checks from this class.
	 */
	public static class CommonEditorFactory extends EditorFactory {
		private static final long serialVersionUID = 2664497904382994250L;

		public CommonEditorFactory(EditOperationContext operationContext,
								   List<String> mailIds, List<String> threadIds,
								   List<MetaThread> metaThreadsInjection,
								   List<MailBoxFolder> folders) {
			super(operationContext);
			setMailIds(mailIds);
			setThreadsIds(threadIds);
			setMetaThreadsInjection(metaThreadsInjection);
			setFolders(folders);
		}

		@Override
		protected Editor<? extends Editor<?>> getMailsEditor(DataManager dataManager) {
			return dataManager.getMailManager()
					.editByIds(getMailsIds().toArray(new String[0]))
					.withSearchContext(mOperationContext.isSearchContext());
		}

		@Override
		protected Editor<? extends Editor<?>> getThreadsEditor(DataManager dataManager) {
			return dataManager.getThreadManager()
					.editByIds(getThreadsIds().toArray(new String[0]))
					.withSearchContext(mOperationContext.isSearchContext());
		}

		@Override
		public EntityAction.Entity getEntity() {
			return EntityAction.Entity.COMMON;
		}

		@Override
		public boolean isHeaderEdited(HeaderInfo info) {
			// A header counts when either its mail id or its thread id is held; for example, a
			// header whose thread is selected matches even if its mail id is not.
			return getMailsIds().contains(info.getMailMessageId())
					|| getThreadsIds().contains(info.getThreadId());
		}

		@Override
		public Command<?, ?> getCheckSpamSenderInAddressBookCommand(ContactDataManager contactDataManager) {
			// Each sub-query is built only for a non-empty id list, so the composite gets null for
			// an empty side. For example, with only mails selected, queryThreadEmails stays null.
			GetEmailsInAddressbookBase queryThreadEmails = null;

			if (!getThreadsIds().isEmpty()) {
				queryThreadEmails = contactDataManager
						.queryEmailsInAddressBook(getThreadsIds().toArray(new String[0]));
			}

			GetEmailsInAddressbookBase queryMessagesEmails = null;

			if (!getMailsIds().isEmpty()) {
				queryMessagesEmails = contactDataManager
						.getEmailsInAddressBook(getMailsIds().toArray(new String[0]));
			}

			return new GetEmailsInAddressbookComposite(new GetEmailsInAddressbookComposite.Params(
					queryThreadEmails, queryMessagesEmails
			));
		}
	}

	protected EditorFactory(EditOperationContext operationContext) {
		mOperationContext = operationContext;
	}

	/**
	 * Iterates a copy of the context's folder ids; an empty array adds no checks.
	 */
	protected void configureAccessChecks(Editor<? extends Editor<?>> editor) {
		for (long id : getFolders()) {
			editor.withFolderAccessCheck(id);
		}
	}

	/**
	 * Trace: with no folders, mails [a], no threads and one meta thread, the composite gets a mail
	 * editor and a meta-thread editor. If any folder is set, the mail and thread ids are skipped.
	 * The composite uses the application context and the shared CommonDataManager instance, while
	 * the child editors come from the given manager.
	 */
	public Editor<? extends Editor<?>> edit(DataManager manager) {
		CompositeEditor compositeEditor;
		Application appContext = manager.getApplicationContext();
		compositeEditor = new CompositeEditor(appContext, CommonDataManager.getInstance(appContext));
		if (!mFolders.isEmpty()) {
			compositeEditor.addEditor(manager.getFolderManager().editFolders(mFolders));
		} else {
			if (!mMailIds.isEmpty()) {
				compositeEditor.addEditor(getMailsEditor(manager));
			}
			if (!mThreadIds.isEmpty()) {
				compositeEditor.addEditor(getThreadsEditor(manager));
			}
		}
		if (hasMetaThreads()) {
			compositeEditor.addEditor(manager.getMetaThreadManager().createEditor(mMetaThreadsInjection));
		}
		return compositeEditor;
	}

	/**
	 * An implementation may return null when no mail ids are held, because edit calls it only for
	 * a non-empty list.
	 */
	protected abstract Editor<? extends Editor<?>> getMailsEditor(DataManager dataManager);

	protected abstract Editor<? extends Editor<?>> getThreadsEditor(DataManager dataManager);

	public abstract EntityAction.Entity getEntity();

	public abstract boolean isHeaderEdited(HeaderInfo info);

	public abstract Command<?, ?> getCheckSpamSenderInAddressBookCommand(ContactDataManager contactDataManager);

	/**
	 * Read-only view over the stored list rather than a copy, so later changes to the list passed
	 * to setMailIds show through.
	 */
	public List<String> getMailsIds() {
		return Collections.unmodifiableList(mMailIds);
	}

	public List<String> getThreadsIds() {
		return Collections.unmodifiableList(mThreadIds);
	}

	/**
	 * Stores the reference as given, without copying it.
	 */
	protected void setMailIds(List<String> mailIds) {
		mMailIds = mailIds;
	}

	protected void setThreadsIds(List<String> threadIds) {
		mThreadIds = threadIds;
	}

	public void setMetaThreadsInjection(@NonNull List<MetaThread> injections) {
		mMetaThreadsInjection = injections;
	}

	public boolean hasMetaThreads() {
		return !mMetaThreadsInjection.isEmpty();
	}

	/**
	 * Returns a fresh copy, so changes to the returned array do not reach the context.
	 */
	public long[] getFolders() {
		long[] foldersFromContext = mOperationContext.getFolders();
		return Arrays.copyOf(foldersFromContext, foldersFromContext.length);
	}

	public void setFolders(@NonNull List<MailBoxFolder> folders) {
		mFolders = folders;
	}

	@Keep
	public int getCount() {
		// Folders are not counted; for example, 2 mails, 1 thread and 1 meta thread give 4.
		return mMailIds.size() + mThreadIds.size() + mMetaThreadsInjection.size();
	}

	public boolean hasNewsletters() {
		return mOperationContext.hasNewsletters();
	}
}

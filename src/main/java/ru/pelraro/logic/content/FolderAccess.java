/*
 * Decides whether the current mailbox context may open a folder. A restricted folder needs a login
 * stored in the context for its id, otherwise checkAccess throws an exception that carries the
 * folder.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailBoxFolder;

public class FolderAccess extends ContextualAccess {
	private final MailBoxFolder folder;

	public FolderAccess(MailboxContext context, MailBoxFolder folder) {
		super(context);
		this.folder = folder;
	}

	public void checkAccess() throws FolderAccessException {
		// Unrestricted folders pass without consulting the context.
		if (folder.isAccessRestricted()) {
			MailboxContext context = getMailboxContext();
			if (context.getFolderLogin(folder.getId()) == null) {
				throw new FolderAccessException(folder);
			}
		}
	}

	public static class FolderAccessException extends AccessibilityException {
		private static final long serialVersionUID = 8352191107502925307L;
		private final MailBoxFolder mFolder;

		public FolderAccessException(MailBoxFolder folder) {
			super("Access to the folder " + folder + " denied");
			mFolder = folder;
		}

		public MailBoxFolder getInaccessibleFolder() {
			return mFolder;
		}
	}
}

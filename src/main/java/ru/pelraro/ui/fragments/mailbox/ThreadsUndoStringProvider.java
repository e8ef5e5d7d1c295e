/*
 * Builds the undo-bar messages for actions applied to mail threads, choosing the plural form of
 * each string from the number of threads affected. The count is fixed at construction. Because
 * UndoStringProvider is Serializable, a provider can be stored with undo state and resolve its
 * strings later against any Context passed in.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import com.fly.app.mail.R;

class ThreadsUndoStringProvider implements UndoStringProvider {

	private static final long serialVersionUID = 8563672583554681068L;
	/**
	 * Number of threads acted on, used only to pick the plural quantity. For example, 1 selects
	 * the singular form and 5 selects whichever form the locale uses for five.
	 */
	private int count;

	ThreadsUndoStringProvider(int count) {
		this.count = count;
	}

	@Override
	public String getMoveToFolderMessage(Context context, String folderName) {
		// The plural text is treated as a format pattern that receives the folder name.
		// String.format applies the default locale.
		return String.format(context.getResources().getQuantityString(R.plurals.undoThreadMovedToFolder, count), folderName);
	}

	@Override
	public String getArchiveMessage(Context context) {
		// Here the count only chooses the plural form; no format arguments are passed, so no
		// number is inserted into the text.
		return context.getResources().getQuantityString(R.plurals.undoThreadArchived, count);
	}

	@Override
	public String getDeletedMessages(Context context) {
		return context.getResources().getQuantityString(R.plurals.undoThreadRemoved, count);
	}

	@Override
	public String getFlagMessage(Context context) {
		return context.getResources().getQuantityString(R.plurals.undoThreadFlag, count);
	}

	@Override
	public String getMoveToTrashMessage(Context context) {
		return context.getResources().getQuantityString(R.plurals.undoThreadMovedToTrash, count);
	}

	@Override
	public String getReadMessage(Context context) {
		return context.getResources().getQuantityString(R.plurals.undoThreadRead, count);
	}

	@Override
	public String getSpamMessage(Context context) {
		return context.getResources().getQuantityString(R.plurals.undoThreadSpam, count);
	}

	@Override
	public String getUnflagMessage(Context context) {
		return context.getResources().getQuantityString(R.plurals.undoThreadUnflag, count);
	}

	@Override
	public String getUnreadMessage(Context context) {
		return context.getResources().getQuantityString(R.plurals.undoThreadUnread, count);
	}

	@Override
	public String getUnspamMessage(Context context) {
		return context.getResources().getQuantityString(R.plurals.undoThreadUnspam, count);
	}
}

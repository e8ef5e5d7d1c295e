/*
 * Contract for the texts shown when offering undo for mail actions. It is Serializable so that
 * implementations can be kept with saved state. Each method resolves its string against the
 * Context passed in, and moves to a folder also take the folder name.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import java.io.Serializable;

public interface UndoStringProvider extends Serializable{

	String getMoveToFolderMessage(Context context, String folderName);

	String getArchiveMessage(Context context);

	String getDeletedMessages(Context context);

	String getFlagMessage(Context context);

	String getMoveToTrashMessage(Context context);

	String getReadMessage(Context context);

	String getSpamMessage(Context context);

	String getUnflagMessage(Context context);

	String getUnreadMessage(Context context);

	String getUnspamMessage(Context context);
}

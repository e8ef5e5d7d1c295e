/*
 * Builds undo notice text for bulk mail actions, choosing each plural string by the stored count
 * so the wording fits one or many mails.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import com.fly.app.mail.R;

public class MailsUndoStringProvider implements UndoStringProvider {
    /**
     * Fixed serialization id, used when instances are serialized.
     */
    private static final long serialVersionUID = -5142187904839408545L;

    /**
     * Number of affected mails; every getter uses it to pick the plural form. In English rules, 1
     * picks the one form and 3 the other form.
     */
    private int count;

    public MailsUndoStringProvider(int count) {
        this.count = count;
    }

    @Override
    public String getMoveToFolderMessage(Context context, String folder) {
        // The chosen text is then used as a format pattern that receives only the folder name; the
        // count is never passed as an argument.
        String message = context.getResources().getQuantityString(R.plurals.undoMessageMovedToFolder, count);
        return String.format(message, folder);
    }

    @Override
    public String getArchiveMessage(Context context) {
        // This and the getters below return the plural text as is, with no format arguments
        // applied.
        return context.getResources().getQuantityString(R.plurals.undoMessageArchived, count);
    }

    @Override
    public String getDeletedMessages(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMessageRemoved, count);
    }

    @Override
    public String getFlagMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMessageFlag, count);
    }

    @Override
    public String getMoveToTrashMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMessageMovedToTrash, count);
    }

    @Override
    public String getReadMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMessageRead, count);
    }

    @Override
    public String getSpamMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMessageSpam, count);
    }

    @Override
    public String getUnflagMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMessageUnflag, count);
    }

    @Override
    public String getUnreadMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMessageUnread, count);
    }

    @Override
    public String getUnspamMessage(Context context) {
        return context.getResources().getQuantityString(R.plurals.undoMessageUnspam, count);
    }
}

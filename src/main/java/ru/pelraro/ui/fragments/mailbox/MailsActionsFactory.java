package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

import ru.pelraro.logic.cmd.MarkOperation;

/**
 * Builds click listeners for mail list items. Actions that move the mail take the folder it is in.
 */
public interface MailsActionsFactory {
    View.OnClickListener createDisableAction(String mailId);
    View.OnClickListener createArchiveAction(String mailId, long folderId);
    View.OnClickListener createMarkAction(MarkOperation operation, String mailId);
    View.OnClickListener createMoveAction(String mailId, long folderId);
    View.OnClickListener createNoSpamAction(String mailId);
    View.OnClickListener createOptionAction(String mailId);
    View.OnClickListener createAlternativeMarkAction(MarkOperation operation, String mailId);
    View.OnClickListener createSpamAction(String mailId);
    View.OnClickListener createTrashAction(String mailId, long folderId);
}

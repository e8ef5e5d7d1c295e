/*
 * Callbacks through which a folder password prompt reports a completed, cancelled or denied login.
 */
package ru.pelraro.ui;

import ru.pelraro.data.entities.MailBoxFolder;

public interface FolderPasswordDialogHost {
    void onFolderLoginCompleted(MailBoxFolder folderName);

    void onFolderLoginCancelled(MailBoxFolder folderName);

    void onFolderLoginDenied();
}

package ru.pelraro.data.cmd.server;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Tells whether a loaded folder list can be trusted: it holds the inbox and, when the folders are
 * expected to be synced, every folder is.
 */
public class SurelyFoldersChecker {

    private final List<MailBoxFolder> folders;
    private final boolean syncState;

    public SurelyFoldersChecker(List<MailBoxFolder> folders, boolean syncState) {
        this.folders = folders;
        this.syncState = syncState;
    }

    public boolean check() {
        return getErrorMessage() == null;
    }

    public boolean isValid() {
        return check();
    }

    /**
     * Why the list cannot be trusted, or null when it can.
     */
    public String getErrorMessage() {
        boolean hasInbox = false;
        for (MailBoxFolder folder : folders) {
            if (folder.getId() != null && folder.getId() == MailBoxFolder.FOLDER_ID_INBOX) {
                hasInbox = true;
            }
            if (syncState && !folder.isSynced()) {
                return "Folder " + folder.getId() + " is not synced";
            }
        }
        return hasInbox ? null : "No inbox among " + folders.size() + " folders";
    }
}

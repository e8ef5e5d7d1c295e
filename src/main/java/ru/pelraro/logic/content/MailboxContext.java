package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.transport.Transport;

/**
 * Per-account state: profile, auth, transport and the current folder.
 */
public interface MailboxContext {

    <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params);
    boolean isAuthorized();
    MailboxProfile getProfile();
    void reset();
    /**
     * Sets the current folder returned by getFolderId().
     */
    void setFolderId(long folderId);
    void updateFolder(long folderId, String folderName);

    FolderLogin getFolderLogin(long folderId);
    void clearFolderLogin(long folderId);
    void clearFolderLogins();
    boolean hasFolderLogins();
    /**
     * Told that the server denied auth for this context's account: folder logins made under the
     * old session are no longer valid and are dropped.
     */
    default void notifyAuthAccessDenied() {
        clearFolderLogins();
    }
    Transport getTransport();
    long getFolderId();

}

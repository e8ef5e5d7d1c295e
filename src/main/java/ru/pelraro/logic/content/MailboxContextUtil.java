/*
 * Null-tolerant helpers around MailboxContext: getting the profile and login, building AccountInfo
 * from the login, and adapting the context's folder id to the FolderState interface. Every login
 * helper goes through getProfile, so a null context and a context without a profile both yield no
 * login. Folder state comes in two forms: a live view that reads and writes the context's folder
 * id, and a snapshot that keeps its own copy.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import ru.pelraro.auth.ActiveProfileManager;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.serverapi.FolderState;

public class MailboxContextUtil {

    public static @NonNull AccountInfo createAccountInfo(@NonNull MailboxContext mailboxContext) {
        // The login comes from getLogin, so a context with no profile gives AccountInfo a null
        // login.
        return new AccountInfo(getLogin(mailboxContext));
    }

    public static @NonNull AccountInfo createAccountInfoWithContext(@NonNull MailboxContext mailboxContext, @NonNull Context context) {
        return new AccountInfo(getLogin(mailboxContext), context);
    }

    public static @NonNull AccountInfo createAccountInfoWithManager(
            @NonNull MailboxContext mailboxContext,
            @NonNull ActiveProfileManager activeProfileManager) {
        return new AccountInfo(getLogin(mailboxContext), activeProfileManager);
    }

    public static @Nullable String getLogin(MailboxContext mailboxContext) {
        MailboxProfile profile = getProfile(mailboxContext);
        return profile == null ? null : profile.getLogin();
    }

    /**
     * Returns "" only when there is no context or no profile; a profile whose login is null still
     * yields null.
     */
    public static String getLoginOrEmpty(MailboxContext mailboxContext) {

        MailboxProfile profile = getProfile(mailboxContext);
        return profile == null ? "" : profile.getLogin();
    }

    public static @Nullable FolderState toFolderState(MailboxContext mailboxContext) {
        // The view keeps no folder id of its own: each get and set goes straight to the context,
        // so a change made either way shows through both.
        return mailboxContext == null ? null : new FolderStateFromMailboxContext(mailboxContext);
    }

    /**
     * Same result as getAccount and createAccountInfoWithManager; all three build AccountInfo with
     * the manager.
     */
    public static @NonNull AccountInfo getAccountInfo(@NonNull MailboxContext mailboxContext,
                                                      @NonNull ActiveProfileManager activeProfileManager) {
        return createAccountInfoWithManager(mailboxContext, activeProfileManager);
    }

    public static @NonNull AccountInfo getAccount(@NonNull MailboxContext mailboxContext,
                                                  @NonNull ActiveProfileManager activeProfileManager) {
        return createAccountInfoWithManager(mailboxContext, activeProfileManager);
    }

    public static @Nullable FolderState getFolderState(MailboxContext mailboxContext) {
        return toFolderState(mailboxContext);
    }

    /**
     * Despite its name, returns the same live folder view as toFolderState and getFolderState.
     */
    public static @Nullable FolderState getAuthData(MailboxContext mailboxContext) {
        return toFolderState(mailboxContext);
    }

    /**
     * Unlike toFolderState, a fixed copy: later folder changes of the context are not seen, and
     * setting the folder changes only the copy.
     */
    public static @Nullable FolderState rememberFolderState(MailboxContext mailboxContext) {
        if (mailboxContext == null) {
            return null;
        }
        // A one-element array lets the anonymous class below change the captured value, since a
        // captured local must be effectively final.
        final long[] folderId = {mailboxContext.getFolderId()};
        return new FolderState() {
            @Override
            public void setFolderId(long id) {
                folderId[0] = id;
            }

            @Override
            public long getFolderId() {
                return folderId[0];
            }
        };
    }

    public static @Nullable MailboxProfile getProfile(MailboxContext mailboxContext) {
        return mailboxContext == null ? null : mailboxContext.getProfile();
    }

    /**
     * Equality and hash depend only on the wrapped context, so two views over the same context are
     * equal and hash alike.
     */
    private static class FolderStateFromMailboxContext implements FolderState {

        private final MailboxContext mailboxContext;

        private FolderStateFromMailboxContext(MailboxContext mailboxContext) {
            this.mailboxContext = mailboxContext;
        }

        @Override
        public void setFolderId(long folderID) {
            mailboxContext.setFolderId(folderID);
        }

        @Override
        public long getFolderId() {
            return mailboxContext.getFolderId();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FolderStateFromMailboxContext)) {
                return false;
            }
            FolderStateFromMailboxContext that = (FolderStateFromMailboxContext) o;
            return Objects.equals(mailboxContext, that.mailboxContext);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mailboxContext);
        }
    }
}

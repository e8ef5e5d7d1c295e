/*
 * Runs chained access checks for one mailbox context: authorization, folder access, permissions
 * and data manager readiness. Each check builds a new access object, throws its own exception type
 * on failure, and otherwise returns the checker. A chain therefore stops at the first failing
 * check. The mailbox context can be replaced later, which affects later auth and folder checks.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;

public class MailboxAccessChecker {
    private final Context context;
    private MailboxContext mailboxContext;
    private final DataManager dataManager;

    public MailboxAccessChecker(Context context, MailboxContext mailboxContext, DataManager dataManager) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.dataManager = dataManager;
    }

    public MailboxAccessChecker checkAuth() throws AuthAccess.AuthAccessException {
        new AuthAccess(context, mailboxContext).checkAuth();
        return this;
    }

    public MailboxAccessChecker checkFolders(MailBoxFolder... folders) throws FolderAccess.FolderAccessException {
        for (MailBoxFolder mailBoxFolder : folders) {
            // Null entries are skipped, and an empty argument list passes without any check.
            if (mailBoxFolder != null) {
                FolderAccess access = new FolderAccess(mailboxContext, mailBoxFolder);
                access.checkAccess();
            }
        }
        return this;
    }

    public MailboxAccessChecker checkPermissionList(List<Permission> permissions) throws PermissionAccess.PermissionException {
        new PermissionAccess(context, permissions).check();
        return this;
    }

    public MailboxAccessChecker checkDataManager() throws DataManagerAccess.DataManagerNotReadyException {
        new DataManagerAccess(dataManager).ensureInitialized();
        return this;
    }

    /**
     * The varargs are wrapped in a fixed-size list view and checked as one list.
     */
    public MailboxAccessChecker checkPermissions(Permission... permissions) throws PermissionAccess.PermissionException {
        return checkPermissionList(Arrays.asList(permissions));
    }

    /**
     * Package-private. checkPermissionList and checkDataManager do not use the mailbox context, so
     * replacing it does not affect them.
     */
    void setMailboxContext(MailboxContext mailboxContext) {
        this.mailboxContext = mailboxContext;
    }
}

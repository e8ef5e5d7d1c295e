/*
 * Removes a mail profile completely. On top of the parent's data clearing, it removes the Android
 * system account, the profile row, the account's local contacts, its push settings registration
 * and its temp and attachment directories. Account removal starts in the constructor, and execute3
 * waits for its result before doing anything else. The response reports only whether the system
 * account was removed. A failed removal still lets the rest of the cleanup run. The command runs
 * on the DATABASE executor.
 */
package ru.pelraro.data.cmd.database;

import android.accounts.Account;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.sql.SQLException;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.domain.Contact;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.push.SettingsUtil;

public class ClearProfileCommand extends ClearProfileDataCommand {
    private static final Log log = Log.getLog(ClearProfileCommand.class);
    private final AccountManagerWrapper accountManagerWrapper;
    /**
     * Holds the pending system-account removal started at construction and read once in execute3.
     */
    private AccountManagerFuture<Boolean> accountFuture;

    public ClearProfileCommand(Context context, MailboxProfile profile, AccountManagerWrapper accountManagerWrapper, ReferenceRepoFactory factory) {
        super(context, profile, factory);
        this.accountManagerWrapper = accountManagerWrapper;
        // Removal is requested as soon as the command is built. execute3 only collects the
        // outcome.
        this.accountFuture = this.addAccountFuture();
        log.d("mFuture in clear profile command: " + this.accountFuture);
    }

    private void deleteLocalContacts() {
        // Deletes contacts through the content resolver, matching the account column to the
        // profile's login. The count is only logged.
        int deleted = this.getContext().getContentResolver().delete(Contact.CONTENT_URI, "account= ?", new String[]{this.getParams().getLogin()});
        log.v("deleteLocalContacts count=" + deleted);
    }

    private AccountManagerFuture<Boolean> addAccountFuture() {
        // The system account is identified by the profile login and the fixed account type string.
        Account account = new Account(this.getParams().getLogin(), "com.fly.app.mail");
        return this.accountManagerWrapper.removeAccount2(account, null, null);
    }

    private boolean removeAccountFromManager() {
        log.v("remove account from AccountFromManager:" + this.getParams().getLogin());

        try {
            // getResult blocks until the account manager finishes. Cancellation, IO or
            // authenticator errors are printed and give false.
            return this.accountFuture.getResult();
        } catch (OperationCanceledException | IOException | AuthenticatorException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) throws SQLException {
        // The removal result is awaited first. The parent's clearing runs next and the profile row
        // is deleted after it, followed by contacts, push registration and files.
        boolean removed = this.removeAccountFromManager();
        super.execute3(dao);
        this.deleteProfileRecord();
        this.deleteLocalContacts();
        SettingsUtil.unregisterAccount(this.getContext(), this.getParams());
        AttachmentHelper.deleteTempDirectory(this.getContext(), this.getParams().getLogin());
        AttachmentHelper.deleteAttachDirectory(this.getContext(), this.getParams().getLogin());
        return new AsyncDbHandler.CommonResponse(Boolean.valueOf(removed));
    }

    private void deleteProfileRecord() throws SQLException {
        // Deletes the row matching the profile object passed as params.
        this.getDao2(MailboxProfile.class).delete(this.getParams());
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }
}

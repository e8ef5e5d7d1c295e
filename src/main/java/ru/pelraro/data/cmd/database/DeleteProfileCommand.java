/*
 * Removes a mailbox profile along with data tied to its login: the account's contacts stored
 * through the content resolver, its push registration, its aliases and finally the profile row.
 * Contact removal and push unregistration run before the try block. So they have already happened
 * when a later SQL failure turns the response into 1. A successful run answers 0.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.domain.Contact;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.push.SettingsUtil;

public class DeleteProfileCommand extends DatabaseCommandBase<MailboxProfile, MailboxProfile, String> {

    private static final Log log = Log.getLog(DeleteProfileCommand.class);

    private void deleteAliases() throws SQLException {
        DeleteBuilder delBuild;
        delBuild = (getDao2(Alias.class)).deleteBuilder();
        // Aliases are matched by the profile's login in the "account" column.
        delBuild.where().eq("account", getParams().getLogin());
        final int count = delBuild.delete();
        log.v("deleteAliases count=" + count);
    }

    private void deleteLocalContacts() {
        // The login is bound as a selection argument rather than placed in the clause text.
        final int count = getContext().getContentResolver().delete(Contact.CONTENT_URI, "account= ?", new String[]{getParams().getLogin()});
        log.v("deleteLocalContacs count=" + count);

    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) {
        deleteLocalContacts();
        SettingsUtil.unregisterAccount(getContext(), getParams());
        try {

            deleteAliases();
            dao.delete(getParams());
        } catch (SQLException e) {
            // The exception itself is dropped. Aliases may already be deleted when the profile
            // delete is the step that fails.
            return new AsyncDbHandler.CommonResponse<>(1);
        }
        return new AsyncDbHandler.CommonResponse<>(0);
    }


    public DeleteProfileCommand(Context context, MailboxProfile profile) {
        super(context, MailboxProfile.class, profile);
    }
}

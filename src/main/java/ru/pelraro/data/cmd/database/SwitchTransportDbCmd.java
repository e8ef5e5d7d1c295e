/*
 * Clears a profile's data through ClearProfileDataCommand, then writes the profile passed as
 * params back to its table.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.ReferenceRepoFactory;

public class SwitchTransportDbCmd extends ClearProfileDataCommand {

    public SwitchTransportDbCmd(Context context, MailboxProfile params, ReferenceRepoFactory referenceRepoFactory) {
        super(context, params, referenceRepoFactory);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) throws SQLException {
        final AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3 = super.execute3(dao);
        // The update runs only when clearing returned a response without an exception. The count
        // then adds the updated rows; for example, 12 cleared plus 1 updated gives 13.
        if (execute3 != null && !execute3.hasException()) {
            return new AsyncDbHandler.CommonResponse<>(execute3.getCount() + dao.update(getParams()));
        }
        return execute3;
    }
}

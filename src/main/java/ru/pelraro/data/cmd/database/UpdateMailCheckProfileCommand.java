/*
 * Sets the mail_check_disabled column of the mailbox profile whose _id matches, using a single
 * UPDATE statement, and returns the number of rows changed. No row is read first, so an unknown
 * profile id just gives zero. An SQLException propagates out of execute3 to the caller.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailboxProfile;

public class UpdateMailCheckProfileCommand extends DatabaseCommandBase<UpdateMailCheckProfileCommand.Params, MailboxProfile, String> {

    public UpdateMailCheckProfileCommand(Context context, String profileId, boolean mailCheckDisabled) {
        super(context, MailboxProfile.class, new Params(UpdateMailCheckProfileCommand.class, profileId, mailCheckDisabled));
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) throws SQLException {
        UpdateBuilder<MailboxProfile, String> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue("mail_check_disabled", getParams().mailCheckDisabled)
                .where().eq("_id", getParams().profileId);
        return new AsyncDbHandler.CommonResponse<MailboxProfile, String>(updateBuilder.update());
    }

    /**
     * The constructor always passes this command's class as commandClass, so it adds the same
     * value to every equality check and hash.
     */
    public static final class Params {
        private final Class<?> commandClass;
        private final String profileId;
        private final boolean mailCheckDisabled;

        public Params(Class<UpdateMailCheckProfileCommand> commandClass, String profileId, boolean mailCheckDisabled) {
            this.commandClass = commandClass;
            this.profileId = profileId;
            this.mailCheckDisabled = mailCheckDisabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;
            Params params = (Params) o;
            if (mailCheckDisabled != params.mailCheckDisabled) return false;
            // equals and hashCode dereference commandClass and profileId directly, so both must be
            // non-null.
            if (!commandClass.equals(params.commandClass)) return false;
            return profileId.equals(params.profileId);
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash: class hash, then profile id hash, then 1 or 0 for the
            // flag, so params that differ only in the flag hash differently.
            int result = commandClass.hashCode();
            result = 31 * result + profileId.hashCode();
            result = 31 * result + (mailCheckDisabled ? 1 : 0);
            return result;
        }
    }
}

/*
 * Saves a mailbox profile keyed by login. An existing row is updated in place and keeps its order
 * number, while a new row is appended after the last profile in sorted order. The command runs on
 * the executor named "DATABASE" and reports SQL errors inside its response rather than throwing
 * them.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UpdateSessionWithProfileCmd")
public class UpdateSessionWithProfileCmd extends DatabaseCommandBase<MailboxProfile, MailboxProfile, String> {

	private static final Log log = Log.getLog(UpdateSessionWithProfileCmd.class);

	@Override
	public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) throws SQLException {
		try {
			// All profiles are loaded and sorted in their natural order, so the last element
			// supplies the order number used when appending.
			List<MailboxProfile> profiles = dao.queryForAll();
			Collections.sort(profiles);
			MailboxProfile p = dao.queryForId(getParams().getLogin());
			if (p != null) {
				getParams().setOrderNumber(p.getOrderNumber());
				dao.update(getParams());
			} else {
				// With an empty table the order number already set on the params is kept;
				// otherwise a last order number of 4, for example, makes the new profile 5.
				if (profiles.size() > 0) {
					int lastOrderNumber = profiles.get(profiles.size() - 1).getOrderNumber();
					getParams().setOrderNumber(lastOrderNumber + 1);
				}
				log.d("Inserting " + getParams() + " to DB");
				int updateResult = dao.create(getParams());
				log.d("Insert " + (updateResult == 1 ? "succeed" : "failed"));
			}
			// The payload is 0 on the success path, so callers see a failure only through the
			// exception-carrying response below.
			return new AsyncDbHandler.CommonResponse<>(0);
		} catch (SQLException e) {
			log.e("Error while registering new account", e);
			return new AsyncDbHandler.CommonResponse<>(e);
		}
	}

	public UpdateSessionWithProfileCmd(Context context, MailboxProfile profile) {
		super(context, MailboxProfile.class, profile);
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
		return selector.getExecutor("DATABASE");
	}
}

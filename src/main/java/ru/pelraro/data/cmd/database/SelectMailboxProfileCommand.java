/*
 * Looks up a mailbox profile whose "_id" equals the String params and returns the first match in a
 * response.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailboxProfile;

public class SelectMailboxProfileCommand
		extends DatabaseCommandBase<String, MailboxProfile, String> {

	public SelectMailboxProfileCommand(Context context, String params) {
		super(context, MailboxProfile.class, params);
	}

	@Override
	public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao)
			throws SQLException {
		QueryBuilder<MailboxProfile, String> qb = dao.queryBuilder();
		Where<MailboxProfile, String> where = qb.where();
		where.eq("_id", getParams());
		// queryForFirst returns null when no profile has that id.
		MailboxProfile profile = qb.queryForFirst();
		// The response is built with count 1 whatever the lookup returned, so callers must check
		// the item itself for null.
		return new AsyncDbHandler.CommonResponse(profile, 1);
	}
}

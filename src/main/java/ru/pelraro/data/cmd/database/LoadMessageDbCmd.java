/*
 * Loads one message by account and string entity id. It is wrapped in a list of zero or one
 * element, so the response never holds a null message.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.network.AccountAndIDParams;

public class LoadMessageDbCmd extends DatabaseCommandBase<AccountAndIDParams<String>, MailMessage, String> {

	public LoadMessageDbCmd(Context context, AccountAndIDParams<String> params) {
		super(context, MailMessage.class, params);
	}

	@Override
	public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> dao) throws SQLException {
		final MailMessage message = dao.queryBuilder().where().eq("account", getParams().getAccount()).and().eq("_id", getParams().getEntityId()).queryForFirst();
		// An unmatched id gives an empty list, and a match gives an immutable one-element list.
		final List<MailMessage> ans = message == null ? Collections.<MailMessage>emptyList() : Collections.singletonList(message);
		return new AsyncDbHandler.CommonResponse<>(ans);
	}
}

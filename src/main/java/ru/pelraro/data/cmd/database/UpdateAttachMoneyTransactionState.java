/*
 * Writes the string value from the params into the tr_state column of the rows whose tr_id
 * matches.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

public class UpdateAttachMoneyTransactionState extends UpdateAttachMoney<String> {

	public UpdateAttachMoneyTransactionState(Context context, Params<String> params) {
		super(context, params);
	}

	@Override
	protected void applyColumnUpdates(UpdateBuilder<AttachMoney, String> queryBuilder) throws SQLException {
		queryBuilder.updateColumnValue("tr_state", getParams().getValue());
	}

}

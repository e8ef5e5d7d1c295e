/*
 * Writes the AttachMoney.State value from the params into the int_state column of the rows whose
 * tr_id matches.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

public class UpdateAttachMoneyInternalState extends UpdateAttachMoney<AttachMoney.State> {

	public UpdateAttachMoneyInternalState(Context context, Params<AttachMoney.State> params) {
		super(context, params);
	}

	@Override
	protected void applyColumnUpdates(UpdateBuilder<AttachMoney, String> queryBuilder) throws SQLException {
		queryBuilder.updateColumnValue("int_state", getParams().getValue());
	}

}

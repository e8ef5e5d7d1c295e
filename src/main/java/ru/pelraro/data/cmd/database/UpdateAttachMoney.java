/*
 * Template for updating AttachMoney rows by transaction id. A subclass sets column values on the
 * UpdateBuilder, then this class adds where tr_id = trId and runs the update, returning the row
 * count. Params pairs the trId with a value of type P that the subclass writes.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

public abstract class UpdateAttachMoney<P> extends DatabaseCommandBase<UpdateAttachMoney.Params<P>, AttachMoney, String> {

	public UpdateAttachMoney(Context context, Params<P> params) {
		super(context, AttachMoney.class, params);
	}

	/**
	 * Called before the where clause is added, so implementations should only set column values.
	 */
	protected abstract void applyColumnUpdates(UpdateBuilder<AttachMoney, String> queryBuilder) throws SQLException;

	@Override
	public AsyncDbHandler.CommonResponse<AttachMoney, String> execute3(Dao<AttachMoney, String> dao) throws SQLException {
		UpdateBuilder<AttachMoney, String> updateBuilder = dao.updateBuilder();
		applyColumnUpdates(updateBuilder);
		updateBuilder.where().eq("tr_id", getParams().getTrId());
		return new AsyncDbHandler.CommonResponse<>(updateBuilder.update());
	}

	public static class Params<P> {

		private final String trId;
		private final P value;

		public Params(String trId, P value) {
			this.trId = trId;
			this.value = value;
		}

		@SuppressWarnings("SimplifiableIfStatement")
		@Override
		public boolean equals(final Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			final Params params = (Params) o;

			// trId must be non-null, since both equals and hashCode dereference it.
			if (!trId.equals(params.trId)) return false;
			return !(value != null ? !value.equals(params.value) : params.value != null);

		}

		@Override
		public int hashCode() {
			int result = trId.hashCode();
			result = 31 * result + (value != null ? value.hashCode() : 0);
			return result;
		}

		public String getTrId() {
			return trId;
		}

		public P getValue() {
			return value;
		}
	}

}

/*
 * Sets the settings_synced column of the MailboxProfile rows whose _id is in the given collection
 * to the given flag, in a single update statement, and returns the number of rows changed. Params
 * carries the id collection and the flag, and its equals and hashCode cover both.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Collection;

import ru.pelraro.data.entities.MailboxProfile;

public class UpdateAccountSyncStatus extends DatabaseCommandBase<UpdateAccountSyncStatus.Params, MailboxProfile, String> {

	public UpdateAccountSyncStatus(Context context, @NonNull Params params) {
		super(context, MailboxProfile.class, params);
	}

	@Override
	public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) throws SQLException {
		UpdateBuilder<MailboxProfile, String> updateSetting = dao.updateBuilder();
		// This builds one UPDATE ... SET settings_synced = ? WHERE _id IN (...); ids with no
		// matching row are simply not counted.
		updateSetting.updateColumnValue("settings_synced", getParams().isSynced()).where().in("_id", getParams().getIds());
		int update = updateSetting.update();
		return new AsyncDbHandler.CommonResponse<>(update);
	}

	public static class Params {

		/**
		 * The collection is stored by reference, so changes the caller makes before execution
		 * alter the set of ids that get updated.
		 */
		private final Collection<String> mIds;
		private final boolean mIsSynced;

		public Params(@NonNull Collection<String> ids, boolean isSynced) {
			mIds = ids;
			mIsSynced = isSynced;
		}

		@SuppressWarnings("SimplifiableIfStatement")
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Params params = (Params) o;

			if (mIsSynced != params.mIsSynced) return false;
			return mIds != null ? mIds.equals(params.mIds) : params.mIds == null;

		}

		@Override
		public int hashCode() {
			int result = mIds != null ? mIds.hashCode() : 0;
			result = 31 * result + (mIsSynced ? 1 : 0);
			return result;
		}

		@NonNull
		public Collection<String> getIds() {
			return mIds;
		}

		public boolean isSynced() {
			return mIsSynced;
		}

		@Override
		public String toString() {
			return "Params{" +
					"mIds=" + mIds +
					", mIsSynced=" + mIsSynced +
					'}';
		}
	}
}

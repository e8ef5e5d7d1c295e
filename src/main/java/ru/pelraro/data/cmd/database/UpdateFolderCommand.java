/*
 * Writes the given MailBoxFolder back to its row through ORMLite's update, on the DATABASE
 * executor, and returns the folder together with the number of rows changed.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class UpdateFolderCommand extends DatabaseCommandBase<MailBoxFolder, MailBoxFolder, Integer> {

	public UpdateFolderCommand(Context context, MailBoxFolder params) {
		super(context, MailBoxFolder.class, params);
	}

	@Override
	public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> execute3(Dao<MailBoxFolder, Integer> dao) throws SQLException {
		// ORMLite updates by the object's id, so this returns 0 when no row has that id.
		int update = dao.update(getParams());
		return new AsyncDbHandler.CommonResponse<>(getParams(), update);
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
		return selector.getExecutor("DATABASE");
	}
}

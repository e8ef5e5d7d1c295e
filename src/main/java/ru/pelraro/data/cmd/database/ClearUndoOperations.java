/*
 * Deletes every row of undo_operations with one raw statement and returns how many rows were
 * removed; it takes no parameters, so null is passed as params.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.UndoOperation;

public class ClearUndoOperations extends DatabaseCommandBase<Void, UndoOperation, Integer> {
    @Override
    public AsyncDbHandler.CommonResponse<UndoOperation, Integer> execute3(@NonNull Dao<UndoOperation, Integer> dao) throws SQLException {
        // executeRaw yields the count of affected rows, 0 on an empty table.
        final int i = dao.executeRaw("DELETE FROM `undo_operations`;");
        return new AsyncDbHandler.CommonResponse<>(i);
    }

    public ClearUndoOperations(Context context) {
        super(context, UndoOperation.class, null);
    }
}

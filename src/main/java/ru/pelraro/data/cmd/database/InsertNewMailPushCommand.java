package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.util.push.NewMailPush;

/**
 * Stores a new-mail push until its notification is gone; the stored push gets its id.
 */
public class InsertNewMailPushCommand extends DatabaseCommandBase<NewMailPush, NewMailPush, String> {

    public InsertNewMailPushCommand(Context context, NewMailPush push) {
        super(context, NewMailPush.class, push);
    }

    @Override
    public AsyncDbHandler.CommonResponse<NewMailPush, String> execute3(@NonNull Dao<NewMailPush, String> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
    }
}

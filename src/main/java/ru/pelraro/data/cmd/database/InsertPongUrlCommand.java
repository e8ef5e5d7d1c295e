package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.PongUrl;

/**
 * Stores a pong url to be sent later.
 */
public class InsertPongUrlCommand extends DatabaseCommandBase<PongUrl, PongUrl, Integer> {

    public InsertPongUrlCommand(Context context, PongUrl pongUrl) {
        super(context, PongUrl.class, pongUrl);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PongUrl, Integer> execute3(@NonNull Dao<PongUrl, Integer> dao) throws SQLException {
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
    }
}

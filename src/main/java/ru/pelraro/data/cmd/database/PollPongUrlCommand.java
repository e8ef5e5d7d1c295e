/*
 * Dequeues the PongUrl with the fewest retries by deleting it and returning it; an empty table
 * gives a response holding null.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.PongUrl;

public class PollPongUrlCommand extends DatabaseCommandBase<Void, PongUrl, Integer> {
    public PollPongUrlCommand(Context context) {
        super(context, PongUrl.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PongUrl, Integer> execute3(Dao<PongUrl, Integer> dao) throws SQLException {
        // Ascending retries puts the least-retried row first; the order among rows with equal
        // retries is left to the database.
        PongUrl pongUrl = dao.queryBuilder().orderBy("retries", true).queryForFirst();
        if (pongUrl != null) {
            dao.delete(pongUrl);
        }
        return new AsyncDbHandler.CommonResponse<>(pongUrl);
    }
}

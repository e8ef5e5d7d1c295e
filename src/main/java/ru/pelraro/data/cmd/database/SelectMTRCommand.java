/*
 * Finds the representation of one thread in one folder in two steps. It first resolves the
 * thread's "_id" to its thread row, then looks up the representation by folder id and that row's
 * generated id.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.dao.MailContentProvider;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;

public class SelectMTRCommand extends DatabaseCommandBase<SelectMTRCommand.Params, MailThreadRepresentation, Integer> {

    public static class Params {
        /**
         * These fields are package-private and read directly by execute3. threadId is matched
         * against the thread's "_id" column.
         */
        final String threadId;
        final long folderId;

        public Params(String threadId, long folderId) {
            this.threadId = threadId;
            this.folderId = folderId;
        }
    }

    public SelectMTRCommand(Context context, Params p) {
        super(context, MailThreadRepresentation.class, p);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        // The thread DAO comes from MailContentProvider, not from getDao2.
        Dao<MailThread, String> mtdao = MailContentProvider.getThreadDao(getContext());
        MailThread mailThread = mtdao.queryBuilder().where()
                .eq("_id", getParams().threadId)
                .queryForFirst();
        // An unknown thread ends the lookup early with a null item and count 0, without querying
        // representations.
        if (mailThread == null) {
            return new AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>((MailThreadRepresentation) null, 0);
        }
        // queryForFirst returns only the first match, so the count below is 1 if a match was found
        // and 0 otherwise.
        MailThreadRepresentation representation = dao.queryBuilder().where()
                .eq("folder_id", getParams().folderId)
                .and()
                .eq("mail_thread", mailThread.getGeneratedId())
                .queryForFirst();
        return new AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>(representation, representation != null ? 1 : 0);
    }

}

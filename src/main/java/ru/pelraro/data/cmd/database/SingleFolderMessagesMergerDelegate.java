/*
 * Narrows the mail merge's base message selection to one folder. Every other dependency and the
 * optional top and bottom bounds go to MailsMergerDelegate unchanged.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;

class SingleFolderMessagesMergerDelegate extends MailsMergerDelegate {
    private long folderId;

    public SingleFolderMessagesMergerDelegate(Dao<MailMessage, Integer> dao, Dao<MailMessageContent, Integer> contentDao,
                                              Dao<MailThreadRepresentation, Integer> threadRepresentationDao,
                                              Dao<MailThread, Integer> threadDao, ColoredLabelsMerger coloredLabelsMerger, String account,
                                              Long folderId, @Nullable String top, @Nullable String bottom) {
        super(dao, contentDao, threadRepresentationDao, threadDao, coloredLabelsMerger, account, top, bottom);
        // The Long argument is unboxed into a long here, so a null folderId throws
        // NullPointerException at construction.
        this.folderId = folderId;
    }

    @NonNull
    @Override
    Where<MailMessage, Integer> baseSelection() throws SQLException {
        // Each call starts from a fresh query builder, so the returned Where carries only the
        // folder condition.
        final Where<MailMessage, Integer> selection = getDao().queryBuilder().where();
        selection.eq("mFolder", folderId);
        return selection;
    }
}

/*
 * Merges a chunk of messages belonging to one mail thread; the params' container id is the thread
 * id. Its delegate selects stored messages by mail_thread_id, joined to the folders that
 * LoadThreadFoldersFilter allows for the account. When an incoming message has no subject,
 * snippet, sender or recipients and a normal or null priority, it is filled from the stored row
 * while keeping its own thread and folder ids.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.MailPriority;

public class MergeThreadMessages extends MergeMailItems<String> {

    static class MergerDelegate extends MailsMergerDelegate {

        private final LoadThreadFoldersFilter folderFilter;
        private final String threadId;

        public MergerDelegate(Dao<MailMessage, Integer> messageDao, Dao<MailMessageContent, Integer> contentDao, Dao<MailThreadRepresentation, Integer> threadDao, Dao<MailThread, Integer> threadTailDao, Dao<MailBoxFolder, Object> folderDao, ColoredLabelsMerger labelsMerger, String account, String threadId) {
            super(messageDao, contentDao, threadDao, threadTailDao, labelsMerger, account, null, null);
            this.threadId = threadId;
            // The folder filter is built once per delegate for the given account.
            folderFilter = new LoadThreadFoldersFilter(folderDao, account);
        }

        private boolean isEmptyMessage(MailMessage message) {
            // All five tests must hold for a message to count as empty; a null priority counts the
            // same as NORMAL.
            return TextUtils.isEmpty(message.getSubject())
                    && TextUtils.isEmpty(message.getSnippet())
                    && (message.getPriority() == null || message.getPriority().equals(MailPriority.NORMAL))
                    && message.getFrom() == null
                    && message.getTo() == null;
        }

        @NotNull
        @Override
        Where<MailMessage, Integer> baseSelection() throws SQLException {
            QueryBuilder<MailMessage, Integer> messagesQueryBuilder = getDao().queryBuilder();
            Where<MailMessage, Integer> where = messagesQueryBuilder.where();
            // The join on mFolder against the filter's folder query limits the thread's messages
            // to the allowed folders; the where clause belongs to the same builder, so it returns
            // both conditions.
            messagesQueryBuilder
                    .join("mFolder", "_id", folderFilter.buildQuery());
            where
                    .eq("mail_thread_id", threadId);
            return where;
        }

        @Override
        public void onUpdated(MailMessage newCacheableObject, MailMessage dbObject, int key) {
            if (isEmptyMessage(newCacheableObject)) {
                // Thread and folder ids are saved before mapFrom fills the message from the stored
                // row, then restored, so the incoming values win.
                String threadId = newCacheableObject.getMailThreadId();
                long folderId = newCacheableObject.getFolderId();
                newCacheableObject.mapFrom(dbObject, newCacheableObject);
                newCacheableObject.setMailThreadId(threadId);
                newCacheableObject.setFolderId(folderId);
            }
            // The base update runs after the fill, so it sees the completed message.
            super.onUpdated(newCacheableObject, dbObject, key);
        }
    }

    @Override
    protected ContentMerger.ContentMergerDelegate<String, MailMessage> createMergerDelegate(Dao<MailMessage, Integer> dao) {
        Dao<MailThreadRepresentation, Integer> threadDao = getDao2(MailThreadRepresentation.class);
        Dao<MailThread, Integer> threadTailDao = getDao2(MailThread.class);
        Dao<MailBoxFolder, Object> folderDao = getDao2(MailBoxFolder.class);
        return new MergerDelegate(dao, getContentDao(), threadDao, threadTailDao, folderDao, new ColoredLabelsMerger(createDaoProvider()), getParams().getAccount(), getParams().getContainerId());
    }

    public MergeThreadMessages(Context context, Params<String> cmdParams) {
        super(context, cmdParams);
    }
}

/*
 * Recomputes the summary columns of meta-thread rows (last message id, date, last domains and
 * senders) and the sort token of their entity reference, one folder at a time for one account.
 * Callers first register messages or thread representations with addMessage and addRepresentation,
 * which file their ids by folder in folderMessageIds. updateAll then updates the constructor's
 * folder, followed by each registered folder. For each folder, applyUpdate finds the meta thread
 * row, reports the selecting query to the DaoProvider undo hook, lets an Updater fill column
 * values on two update builders, and then executes them. DaoProvider is the only source of DAOs.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.MailEntityReferenceMapper;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.JsonUtils;
import ru.pelraro.utils.StringEscapeUtils;

@LogConfig(logTag = "MetaThreadUpdater")
public class MetaThreadUpdater {

    private static final Log log = Log.getLog(MetaThreadUpdater.class);
    private final String account;
    private final long folderId;
    /**
     * Message ids registered through addMessage and addRepresentation, keyed by folder id. The
     * keys decide which folders updateAll visits after the constructor's folder, and the lists
     * feed containsServerLastMessage. Duplicate ids are kept.
     */
    private final LongSparseArray<List<String>> folderMessageIds = new LongSparseArray<>();
    private final DaoProvider daoProvider;
    private final Context context;

    public MetaThreadUpdater(DaoProvider daoProvider, String account, long folderId, Context context) {
        this.daoProvider = daoProvider;
        this.account = account;
        this.folderId = folderId;
        this.context = context;
    }

    /**
     * Creates the list for a folder on first use, so every key present maps to a non-null list.
     */
    private List<String> getFolderIds(long folder) {
        if (folderMessageIds.get(folder) == null) {
            folderMessageIds.put(folder, new ArrayList<String>());
        }
        return folderMessageIds.get(folder);
    }

    /**
     * Updates the constructor's folder first, then each registered folder in ascending key order,
     * since LongSparseArray keeps its keys sorted. If a registered folder equals the constructor's
     * folder, it is updated a second time, this time with the server-last-message check.
     * Registration must happen before this call.
     */
    public void updateAll() throws SQLException {
        updateCurrentFolder();
        for (int i = 0; i < folderMessageIds.size(); i++) {
            long folderId = folderMessageIds.keyAt(i);
            updateFolder(folderId);
        }
    }

    private <T> QueryBuilder<T, Integer> queryBuilderFor(Class<T> clazz) {
        return daoProvider.getDao(clazz).queryBuilder();
    }

    private <T> UpdateBuilder<T, Integer> updateBuilderFor(Class<T> clazz) {
        return daoProvider.getDao(clazz).updateBuilder();
    }

    /**
     * Only the id is kept. The folder comes from the message itself, so a message from another
     * folder adds that folder to the update.
     */
    public void addMessage(MailMessage mailMessage) {
        long folderId = mailMessage.getFolderId();
        List<String> folderIds = getFolderIds(folderId);
        folderIds.add(mailMessage.getMailMessageId());
    }

    /**
     * Registers the representation's last message id, not its own message id.
     */
    public void addRepresentation(MailThreadRepresentation representation) {
        long folderId = representation.getFolderId();
        List<String> folderIds = getFolderIds(folderId);
        folderIds.add(representation.getLastMessageId());
    }

    /**
     * Expects currentFolder to be a registered key. updateFolder only passes such keys, whose
     * lists are non-null.
     */
    private boolean containsServerLastMessage(long currentFolder, MetaThread mc) {
        List<String> messageIds = folderMessageIds.get(currentFolder);
        return messageIds.contains(mc.getServerLastMessageId());
    }

    /**
     * Sets the regular summary columns first. If the thread's server last message id is among the
     * ids registered for this folder, it then rewrites server_last_message_id with a dash prefix
     * that SQL computes from the stored value.
     */
    private void updateThread(long currentFolder, MetaThread metaThread, UpdateBuilder<MetaThread, Integer> threadUpdate, UpdateBuilder<MailEntityReference, Integer> refUpdate) throws SQLException {
        updateThreadColumns(metaThread, threadUpdate, refUpdate, currentFolder);
        if (containsServerLastMessage(currentFolder, metaThread)) {
            threadUpdate.updateColumnExpression("server_last_message_id", serverLastMessageIdExpression());
        }
    }

    /**
     * Only fills column values on the two builders for a found meta thread. applyUpdate executes
     * both builders after this returns.
     */
    private interface Updater {
        void update(MetaThread metaThread, UpdateBuilder<MetaThread, Integer> threadUpdate, UpdateBuilder<MailEntityReference, Integer> refUpdate) throws SQLException;
    }

    /**
     * The meta thread row of a folder is matched by account and folder_id.
     */
    private void whereAccountAndFolder(StatementBuilder<MetaThread, Integer> metaThreadBuilder, long folderId) throws SQLException {
        metaThreadBuilder
                .where()
                .eq("account", account)
                .and()
                .eq("folder_id", folderId);
    }

    /**
     * A reference is matched by placing the folder id into entity_id, so each meta thread's
     * reference is looked up by its folder id.
     */
    private void whereAccountAndEntity(StatementBuilder<MailEntityReference, Integer> entityRefBuilder, long folderId) throws SQLException {
        entityRefBuilder
                .where()
                .eq("account", account)
                .and()
                .eq("entity_id", folderId);
    }

    /**
     * Does nothing when there is no meta thread row for the account and folder. Otherwise the
     * selecting query goes to recordTableUndo before any change, the updater fills both builders,
     * and the thread row is updated. The reference row is updated only if it exists. A missing
     * reference is only logged and the thread update stays in place.
     */
    private void applyUpdate(long folderId, Updater updater) throws SQLException {
        QueryBuilder<MetaThread, Integer> metaThreadBuilder = queryBuilderFor(MetaThread.class);
        whereAccountAndFolder(metaThreadBuilder, folderId);
        MetaThread thread = metaThreadBuilder.queryForFirst();

        QueryBuilder<MailEntityReference, Integer> entityRefBuilder = queryBuilderFor(MailEntityReference.class);
        whereAccountAndEntity(entityRefBuilder, folderId);
        if (thread != null) {
            daoProvider.recordTableUndo("meta_threads", MetaThread.class, metaThreadBuilder);
            UpdateBuilder<MetaThread, Integer> threadUpdate = updateBuilderFor(MetaThread.class);
            whereAccountAndFolder(threadUpdate, folderId);

            UpdateBuilder<MailEntityReference, Integer> refUpdate = updateBuilderFor(MailEntityReference.class);
            whereAccountAndEntity(refUpdate, folderId);

            updater.update(thread, threadUpdate, refUpdate);
            threadUpdate.update();
            // The reference lookup runs after the thread update, using the query built before it.
            MailEntityReference entityRef = entityRefBuilder.queryForFirst();
            if (entityRef != null) {
                refUpdate.update();
            } else {
                log.w("Unable to update meta thread reference: no reference for " +
                        "meta thread " + thread.getFolderId());
            }
        }
    }

    /**
     * Id, timestamp and sort token of a folder's newest entry, written into the meta thread and
     * its reference.
     */
    private static class LastMessageInfo {
        public final String messageId;
        public final long date;
        public final String sortToken;

        LastMessageInfo(@NonNull String messageId, long date, @NonNull String sortToken) {
            this.messageId = messageId;
            this.date = date;
            this.sortToken = sortToken;
        }

        /**
         * Used when the folder has neither messages nor representations. The date column then
         * receives MetaThread.toMetaThreadDate(0).
         */
        static LastMessageInfo empty() {
            return new LastMessageInfo("", 0, "");
        }
    }

    /**
     * This account's messages in one folder, highest _id first, so queryForFirst returns the
     * message with the greatest _id.
     */
    private QueryBuilder<MailMessage, Integer> queryMessagesInFolder(long folder) throws SQLException {
        QueryBuilder<MailMessage, Integer> messagesQB = queryBuilderFor(MailMessage.class);
        messagesQB.orderBy("_id", false);
        messagesQB.where()
                .eq("account", account)
                .and()
                .eq("mFolder", folder);
        return messagesQB;
    }

    /**
     * Representations in the folder whose mail_thread is a thread of this account, checked through
     * an IN subquery on thread ids. They are ordered by last descending, so the first row has the
     * greatest last value.
     */
    private QueryBuilder<MailThreadRepresentation, Integer> queryThreadRepresentations(long folderId) throws SQLException {
        QueryBuilder<MailThread, Integer> threadQueryBuilder = daoProvider.getDao(MailThread.class).queryBuilder();
        threadQueryBuilder.selectColumns("id").where().eq("account", account);
        QueryBuilder<MailThreadRepresentation, Integer> qb = daoProvider.getDao(MailThreadRepresentation.class).queryBuilder();
        qb.orderBy("last", false)
                .where()
                .eq("folder_id", folderId)
                .and()
                .in("mail_thread", threadQueryBuilder);
        return qb;
    }

    /**
     * Collects senders from representations when threads are enabled for the thread's account,
     * otherwise from plain messages. Both cursors list the newest entries first. The two columns
     * are written only when at least one domain was found, so an empty folder keeps its previous
     * last_domains and last_senders.
     */
    private void updateLastDomainsAndSenders(UpdateBuilder<MetaThread, Integer> metaThreadBuilder,
                                             MetaThread thread) throws SQLException {
        LastDomainsConfigurator lastDomainsConfigurator = new LastDomainsConfigurator();
        CloseableIterator cursor;
        if (ThreadPreferenceActivity.isThreadsEnabledForLogin(context, thread.getAccount())) {
            cursor = queryThreadRepresentations(thread.getFolderId()).iterator();
        } else {
            cursor = queryMessagesInFolder(thread.getFolderId()).iterator();
        }
        lastDomainsConfigurator.collectLastSenders(cursor);
        // A failure while closing is logged and not rethrown, so the update goes on.
        try {
            cursor.close();
        } catch (IOException e) {
            log.e("Error while closing result iterator", e);
        }

        if (lastDomainsConfigurator.getDomains().size() > 0) {
            // Both values are serialized first and then HTML-unescaped before they are stored.
            metaThreadBuilder.updateColumnValue("last_domains",
                    StringEscapeUtils.unescapeHtml(JsonUtils.toJsonString(lastDomainsConfigurator.getDomains())));
            metaThreadBuilder.updateColumnValue("last_senders",
                    StringEscapeUtils.unescapeHtml(MetaThread.serializeLastSenders(lastDomainsConfigurator.getLastSenders())));
        }
    }

    /**
     * Uses the newest message in the folder. It falls back to the newest representation only when
     * the folder has no message.
     */
    @NonNull
    private LastMessageInfo buildLastMessageInfo(long folder) throws SQLException {
        QueryBuilder<MailMessage, Integer> messagesQB = queryMessagesInFolder(folder);

        MailEntityReferenceMapper.SortToken token = new MailEntityReferenceMapper.SortToken();
        MailMessage message = messagesQB.queryForFirst();
        if (message != null) {
            return new LastMessageInfo(message.getMailMessageId(), message.getDate().getTime(), token.fromMessage(message));
        }
        MailThreadRepresentation representation = queryThreadRepresentations(folder).queryForFirst();
        if (representation != null) {
            return new LastMessageInfo(representation.getMailMessageId(), representation.getDate().getTime(), token.threadSortToken(representation));
        }
        return LastMessageInfo.empty();
    }

    /**
     * The thread columns and the reference's sort token all come from one LastMessageInfo, so they
     * describe the same entry.
     */
    private void updateThreadColumns(MetaThread metaThread, UpdateBuilder<MetaThread, Integer> metaThreadBuilder, UpdateBuilder<MailEntityReference, Integer> entityRefBuilder, long folderId) throws SQLException {
        LastMessageInfo lastMessageInfo = buildLastMessageInfo(folderId);
        metaThreadBuilder.updateColumnValue("local_last_message_id", lastMessageInfo.messageId);
        metaThreadBuilder.updateColumnValue("date", MetaThread.toMetaThreadDate(lastMessageInfo.date));
        updateLastDomainsAndSenders(metaThreadBuilder, metaThread);
        entityRefBuilder.updateColumnValue("sort_token", lastMessageInfo.sortToken);
    }

    /**
     * Yields the SQL expression '-' || `server_last_message_id`, which is evaluated against the
     * stored value. For example, a stored 'abc' becomes '-abc'.
     */
    private String serverLastMessageIdExpression() {
        return String.format("'-' || `%s`", "server_last_message_id");
    }

    /**
     * Used for registered folders and includes the server-last-message check.
     */
    private void updateFolder(long folderId) throws SQLException {
        applyUpdate(folderId, (metaThread, threadUpdate, refUpdate) -> updateThread(folderId, metaThread, threadUpdate, refUpdate));
    }

    /**
     * Used only for the constructor's folder and skips the server-last-message check.
     */
    private void updateCurrentFolder() throws SQLException {
        applyUpdate(folderId, (metaThread, threadUpdate, refUpdate) -> updateThreadInDefaultFolder(metaThread, threadUpdate, refUpdate));
    }

    private void updateThreadInDefaultFolder(MetaThread metaThread, UpdateBuilder<MetaThread, Integer> metaThreadBuilder, UpdateBuilder<MailEntityReference, Integer> entityRefBuilder) throws SQLException {
        updateThreadColumns(metaThread, metaThreadBuilder, entityRefBuilder, folderId);
    }

    /**
     * Supplies Integer-keyed DAOs, plus a hook that receives the table name and the selecting
     * query before rows change.
     */
    public interface DaoProvider {
        <V> void recordTableUndo(String tableName, Class<V> clazz, QueryBuilder<V, ?> queryBuilder) throws SQLException;

        <T> Dao<T, Integer> getDao(Class<T> daoClass);
    }

    /**
     * Turns the undo hook into a no-op, so subclasses only have to implement getDao.
     */
    public abstract static class DaoProviderWithoutUndo implements DaoProvider {
        @Override
        public <V> void recordTableUndo(String tableName, Class<V> clazz, QueryBuilder<V, ?> queryBuilder) throws SQLException {
        }
    }
}

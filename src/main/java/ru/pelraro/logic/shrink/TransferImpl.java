/*
 * Shrinks a mail database by copying a chosen subset of its rows into a second database. transfer
 * attaches the source file to the destination as schema "source", then copies in two phases: the
 * persisted entity classes outside the immutable set, filtered by account-derived clauses, and
 * then a per-folder window of entity references from which messages, threads, contents,
 * attachments and related rows are pulled by id. Every copy is one INSERT ... SELECT run on the
 * destination connection. Id lists pass between steps as comma-joined SQL fragments, often grouped
 * by account, and the termination condition is polled between steps.
 */
package ru.pelraro.logic.shrink;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.j256.ormlite.table.DatabaseTableConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.cmd.database.taxi.Address;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.AttachPersistInfo;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.data.entities.RemovedAttachedFileIndex;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.data.sqlitehelper.SqliteDatabases;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailEntityContainerType;
import ru.pelraro.logic.content.MailEntityReference;
import ru.pelraro.logic.content.MailEntityType;
import ru.pelraro.logic.karma.DeleteActionEntity;
import ru.pelraro.logic.karma.KarmaWhitelist;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NewMailPush;
import ru.pelraro.utils.TimeProvider;

@LogConfig(logTag = "TransferImpl", logLevel = Level.D)
public class TransferImpl implements Transfer<TransferResult, SqliteHelper> {

    private static final Log log = Log.getLog(TransferImpl.class);
    /**
     * Classes left out of the first, per-class pass; those that get copied at all go through the
     * account- and folder-driven steps in copyAccounts instead.
     */
    private static final Set<Class<?>> immutableClasses = new LinkedHashSet<>();

    static {
        immutableClasses.add(MailMessage.class);
        immutableClasses.add(MailMessageContent.class);
        immutableClasses.add(MailThread.class);
        immutableClasses.add(MailThreadRepresentation.class);
        immutableClasses.add(Attach.class);
        immutableClasses.add(AttachLink.class);
        immutableClasses.add(AttachCloud.class);
        immutableClasses.add(AttachCloudStock.class);
        immutableClasses.add(AttachMoney.class);
        immutableClasses.add(SmartReply.class);
        immutableClasses.add(Address.class);
        immutableClasses.add(OrderItemImpl.class);
        immutableClasses.add(MailEntityReference.class);
        immutableClasses.add(MessageLabel.class);
        immutableClasses.add(ThreadLabel.class);
    }

    /**
     * Chooses how the first pass filters each class; a class absent here maps to WhereClause.EMPTY
     * and its whole table is copied.
     */
    private static final Map<Class<?>, WhereClause> whereClauses = new HashMap<>();
    static {
        whereClauses.put(MailBoxFolder.class, WhereClause.FOR_ACCOUNTS);
        whereClauses.put(PushFilterEntity.class, WhereClause.FOR_ACCOUNTS);
        whereClauses.put(PushFilterActionEntity.class, WhereClause.FOR_PUSH_FILTERS);
        whereClauses.put(Filter.class, WhereClause.FOR_ACCOUNTS);
        whereClauses.put(FilterCondition.class, WhereClause.FOR_FILTER_CONDITIONS);
        whereClauses.put(SendMessagePersistParamsImpl.class, WhereClause.FOR_ACCOUNTS);
        whereClauses.put(NewMailPush.class, WhereClause.FOR_NEW_PUSH);
        whereClauses.put(AttachPersistInfo.class, WhereClause.FOR_SEND_ATTACH_INFO);
        whereClauses.put(RemovedAttachedFileIndex.class, WhereClause.FOR_SEND_REMOVE_ATTACH_INDEX);
        whereClauses.put(DeleteActionEntity.class, WhereClause.FOR_ACCOUNT_KARMA_ACTION_LAST_DAYS);
        whereClauses.put(KarmaWhitelist.class, WhereClause.FOR_ACCOUNTS);
        whereClauses.put(Alias.class, WhereClause.FOR_ACCOUNTS);
        whereClauses.put(MetaThread.class, WhereClause.FOR_ACCOUNTS);
    }

    private final Context context;
    /**
     * Row limit applied to each per-folder entity reference query in copyAccounts.
     */
    private final int batchSize;
    /**
     * The persisted entity classes minus immutableClasses, in the iteration order of the set given
     * to the constructor.
     */
    private final List<Class<?>> transferClasses;
    /**
     * Supplies the clock and look-back period used only by FOR_ACCOUNT_KARMA_ACTION_LAST_DAYS.
     */
    private final TransferParams transferParams;

    /**
     * Uses a batch size of 100, so each folder keeps at most 100 message references and 100 thread
     * references.
     */
    public TransferImpl(Set<Class<?>> persistEntities, TransferParams transferParams, Context context) {
        this(100, persistEntities, transferParams, context);
    }

    @NotNull
    @Override
    public TransferResult transfer(SqliteHelper helper,
                                   SqliteHelper dstHelper,
                                   ShrinkTerminationCondition shrinkTerminationCondition) {
        // Must run before any copy, since every INSERT ... SELECT reads from the "source" schema
        // this attaches.
        attachSource(helper, dstHelper);
        try {
            TransferResult result = copyImmutableEntities(helper, dstHelper, shrinkTerminationCondition);
            // The account phase runs only if the first phase returned Ok; any other result is
            // passed back unchanged.
            return TransferResult.isOk(result) ? copyAccounts(helper, dstHelper, shrinkTerminationCondition) : result;
        } catch (Exception e) {
            log.w("Transfer failed: ", e);
            return new TransferResult.Failed(e);
        } finally {
            detachSource(dstHelper);
        }
    }

    private TransferResult copyImmutableEntities(SqliteHelper srcHelper,
                                                 SqliteHelper dstHelper,
                                                 ShrinkTerminationCondition shrinkTerminationCondition)
            throws TransferException, InterruptedException {

        // All filter values are read first, and only then is the write transaction opened, so
        // reads against the source never interleave with the inserts.
        Map<Class<?>, String> whereClauseForImmutable = new HashMap<>();
        // Account ids come out double-quoted and comma-joined, e.g. accounts a and b give "a",
        // "b".
        String accountIds = joinIds(getAccountIds(srcHelper), EntityIdConverter.quotedIdConverter);
        for (Class<?> cls : transferClasses) {
            log.d("Transfer immutable entity " + cls);
            throwIfInterrupted(shrinkTerminationCondition);
            whereClauseForImmutable.put(cls,
                    getWhereClause(cls).prepareWhereIdentifiers(srcHelper, accountIds, transferParams));
        }

        SQLiteDatabase database = dstHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            // The map is a HashMap, so classes are copied in no fixed order, not in
            // transferClasses order.
            for (Map.Entry<Class<?>, String> entry : whereClauseForImmutable.entrySet()) {
                Class<?> cls = entry.getKey();
                throwIfInterrupted(shrinkTerminationCondition);
                // For WhereClause.EMPTY the prepared value is null and formulate ignores it,
                // returning an empty clause that copies every row.
                copyEntities(cls, dstHelper, getWhereClause(cls).formulate(entry.getValue()), 0);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return new TransferResult.Ok();
    }

    private TransferResult copyAccounts(SqliteHelper srcHelper,
                                        SqliteHelper dstHelper,
                                        ShrinkTerminationCondition shrinkTerminationCondition)
            throws TransferException, InterruptedException {

        // First gathers one sorted reference query per folder of each account; only after both
        // cursors are closed does anything get written.
        Cursor accountIds = getAccountIds(srcHelper);
        SQLiteDatabase writableDatabase = dstHelper.getWritableDatabase();
        List<String> lastMessagesQuery = new ArrayList<>();
        List<String> lastThreadsQuery = new ArrayList<>();

        while (accountIds.moveToNext()) {
            throwIfInterrupted(shrinkTerminationCondition);
            final String account = accountIds.getString(0);
            Cursor folderIds = getFolderIds(srcHelper, account);
            while (folderIds.moveToNext()) {
                long folderId = folderIds.getLong(0);
                lastMessagesQuery.add(buildSortedEntityQuery(account, folderId, MailEntityType.MESSAGE));
                lastThreadsQuery.add(buildSortedEntityQuery(account, folderId, MailEntityType.THREAD));
            }

            folderIds.close();
        }
        accountIds.close();

        // Both reference lists are copied in a single transaction, each query capped at batchSize
        // rows by copyEntities.
        writableDatabase.beginTransaction();
        try {
            throwIfInterrupted(shrinkTerminationCondition);
            copyEntities(MailEntityReference.class, dstHelper, lastMessagesQuery, batchSize);
            copyEntities(MailEntityReference.class, dstHelper, lastThreadsQuery, batchSize);
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
        // Reads back the references just written to the destination, grouped by account, and
        // copies the messages they point to.
        copyMessages(dstHelper, getMessageEntityIds(dstHelper));
        // Thread references give mail_thread _id values; these are mapped to thread id values,
        // which select the representations to copy.
        copyThreadRepresentations(srcHelper, dstHelper, getThreadEntityIds(dstHelper));
        // Has to follow copyThreadRepresentations because it reads the representations now in the
        // destination to find which threads' messages to add.
        copyMailThreadMessages(srcHelper, dstHelper);
        // Works purely from rows already in the destination, so it must come after every message
        // and representation copy above.
        return copyMessageRelated(dstHelper, shrinkTerminationCondition);
    }

    private String buildSortedEntityQuery(final String account, final long folder, MailEntityType entityType) {
        // Outbox folders keep the lowest sort tokens, every other folder the highest, because the
        // copy takes only the first batchSize rows of this order.
        OrderBy orderBy = ContextualMailBoxFolder.isOutbox(folder)
                ? OrderBy.ascending("sort_token")
                : OrderBy.descending("sort_token");
        // For account a and folder 5 this yields WHERE (account = "a") AND (container_id = 5) AND
        // (container_type = '…') AND (entity_type = '…') ORDER BY sort_token DESC, with the enums'
        // string forms filled in.
        return buildWhere("account = \"" + account + "\"",
                "container_id = " + folder,
                "container_type = '" + MailEntityContainerType.FOLDER + "'",
                "entity_type = '"+ entityType + "'") + " " + orderBy.toSql();
    }

    private void copyMailThreads(SqliteHelper srcHelper, String ids) throws TransferException {
        copyEntities(MailThread.class, srcHelper, buildWhere("id IN (" + ids + ")"), 0);
    }

    private void copyAttaches(SqliteHelper srcHelper, String contentIds) throws TransferException {
        copyEntities(Attach.class, srcHelper, buildWhere("mMessageContent_id IN (" + contentIds + ")"), 0);
    }

    private void copyAttachCloudStocks(SqliteHelper srcHelper, String contentIds) throws TransferException {
        copyEntities(AttachCloudStock.class, srcHelper, buildWhere("messageContent IN (" + contentIds + ")"), 0);
    }

    private void copyAttachClouds(SqliteHelper srcHelper, String contentIds) throws TransferException {
        copyEntities(AttachCloud.class, srcHelper, buildWhere("messageContent IN (" + contentIds + ")"), 0);
    }

    private void copyAttachLinks(SqliteHelper srcHelper, String contentIds) throws TransferException {
        copyEntities(AttachLink.class, srcHelper, buildWhere("messageContent_id IN (" + contentIds + ")"), 0);
    }

    private void copyAttachMoneys(SqliteHelper srcHelper, String contentIds) throws TransferException {
        // Rows with no message content at all are copied too, not only those linked to a copied
        // content.
        copyEntities(AttachMoney.class, srcHelper, buildWhere("message_content IN (" + contentIds + ") OR message_content IS NULL"), 0);
    }

    private void copyOrderItems(SqliteHelper srcHelper, String threadIds) throws TransferException {
        copyEntities(OrderItemImpl.class, srcHelper, buildWhere("mail_thread IN (" + threadIds + ")"), 0);
    }

    private TransferResult copyMessageRelated(SqliteHelper srcHelper,
                                                ShrinkTerminationCondition shrinkTerminationCondition)
            throws TransferException, InterruptedException {
        // The helper passed in is the destination; all id lookups below read rows already copied
        // into it.
        SQLiteDatabase writableDatabase = srcHelper.getWritableDatabase();

        throwIfInterrupted(shrinkTerminationCondition);

        // Message _id values grouped by quoted account; the same values select contents, smart
        // replies and addresses.
        Map<String, String> messageAccountIds = getMessageAccountIds(srcHelper);
        // Contents are matched on _id equal to the message _id.
        copyMessageContents(srcHelper, messageAccountIds);
        // Taken after copyMessageContents so only the contents just copied drive the attachment
        // copies.
        String messageContentIds = getMessageContentIds(srcHelper);
        // Thread id values stored in the copied representations, used to copy the threads
        // themselves and their order items.
        String representationThreadIds = getRepresentationThreadIds(srcHelper);
        copySmartReplies(srcHelper, messageAccountIds);
        copyAddresses(srcHelper, messageAccountIds);

        // Attachments, threads and order items are written in one transaction and are committed or
        // rolled back together.
        writableDatabase.beginTransaction();
        try {
            throwIfInterrupted(shrinkTerminationCondition);
            copyAttaches(srcHelper, messageContentIds);
            copyAttachLinks(srcHelper, messageContentIds);
            copyAttachMoneys(srcHelper, messageContentIds);
            copyAttachClouds(srcHelper, messageContentIds);
            copyAttachCloudStocks(srcHelper, messageContentIds);
            copyMailThreads(srcHelper, representationThreadIds);
            copyOrderItems(srcHelper, representationThreadIds);
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
        return new TransferResult.Ok();

    }

    private void copySmartReplies(SqliteHelper srcHelper,
                                  Map<String, String> messageAccountIds) throws TransferException {

        for (Map.Entry<String, String> entry : messageAccountIds.entrySet()) {
            // The map key already carries its quotes from quotedAccountConverter, so it is
            // concatenated unquoted.
            copyEntities(SmartReply.class, srcHelper,
                    buildWhere("account = " + entry.getKey(), "message_id IN (" + entry.getValue() + ")"),
                    0);
        }
    }

    private void copyMessageContents(SqliteHelper srcHelper, Map<String, String> messageAccountIds)
                                                                                throws TransferException  {

        for (Map.Entry<String, String> entry : messageAccountIds.entrySet()) {
            // Copies one statement per account; an empty map copies nothing.
            copyEntities(MailMessageContent.class, srcHelper, buildWhere("account = " + entry.getKey(),
                    "_id IN (" + entry.getValue() + ")"), 0);
        }
    }

    private void copyAddresses(SqliteHelper srcHelper,
                               Map<String, String> messageAccountIds) throws TransferException {

        for (Map.Entry<String, String> entry : messageAccountIds.entrySet()) {
            copyEntities(Address.class, srcHelper, buildWhere("account = " + entry.getKey(),
                    "msg_id IN (" + entry.getValue() + ")"), 0);
        }
    }

    private void copyMessages(SqliteHelper srcHelper,
                              Map<String, String> accountIds) throws TransferException {

        for (Map.Entry<String, String> entry : accountIds.entrySet()) {
            copyEntities(MailMessage.class, srcHelper, buildWhere("account = " + entry.getKey(),
                            "_id IN (" + entry.getValue() + ")"), 0);
        }
    }

    private void copyMailThreadMessages(SqliteHelper srcHelper,
                                        SqliteHelper dstHelper) throws TransferException {

        // The mail_thread values in representations match mail_thread.id; getMailThreadAccountIds
        // turns them into account-grouped _id values, which messages reference through
        // mail_thread_id.
        String representationThreadIds = getRepresentationThreadIds(dstHelper);
        Map<String, String> accountIds = getMailThreadAccountIds(srcHelper, representationThreadIds);

        for (Map.Entry<String, String> entry : accountIds.entrySet()) {
            copyEntities(MailMessage.class, dstHelper, buildWhere("account = " + entry.getKey(),
                    "mail_thread_id IN (" + entry.getValue() + ")"), 0);
        }
    }

    private void copyThreadRepresentations(SqliteHelper srcHelper, SqliteHelper dstHelper,
                                           Map<String, String> entries) throws TransferException {
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            String account = entry.getKey();
            String entityIds = entry.getValue();

            // getThreadIds wraps the account in double quotes itself, so the quotes added by
            // quotedAccountConverter are removed first.
            String threadIds =  getThreadIds(srcHelper, stripQuotes(account), entityIds);
            copyEntities(MailThreadRepresentation.class, dstHelper,
                    buildWhere("mail_thread IN (" + threadIds + ")"), 0);
        }
    }

    // Removes one leading and one trailing quote character, if present
    private String stripQuotes(String account) {
        if (TextUtils.isEmpty(account)) {
            return account;
        }
        // "\"a\"" becomes a, 'a stays as a without its leading quote, and a single quote character
        // gives start 1, end 0 and so an empty string.
        int start = isQuote(account.charAt(0)) ? 1 : 0;
        int beforeEnd = account.length();
        int end = isQuote(account.charAt(beforeEnd - 1)) ? beforeEnd - 1 : beforeEnd;
        return (start < end) ? account.substring(start, end) : "";
    }

    private boolean isQuote(char c) {
        return c == '"' || c == '\'';
    }

    private Cursor getAccountIds(SqliteHelper srcHelper) {
        return srcHelper.getReadableDatabase().rawQuery("SELECT _id FROM accounts", null);
    }

    private Cursor getFolderIds(SqliteHelper srcHelper, String account) {
        return srcHelper.getReadableDatabase().rawQuery("SELECT _id FROM folder WHERE account = \"" + account + "\"", null);
    }

    private Map<String, String> getMessageEntityIds(SqliteHelper srcHelper) {
        return getEntityReferenceAccountIds(srcHelper, MailEntityType.MESSAGE);
    }

    private Map<String, String> getThreadEntityIds(SqliteHelper srcHelper) {
        return getEntityReferenceAccountIds(srcHelper, MailEntityType.THREAD);
    }

    private Map<String, String> getEntityReferenceAccountIds(SqliteHelper srcHelper,
                                                             MailEntityType type) {
        // Runs against whichever helper is passed; the callers pass the destination after the
        // reference copy.
        String query = "SELECT entity_id, account FROM mail_entity_reference WHERE entity_type = \"" + type + "\"";
        Cursor cursor = srcHelper.getReadableDatabase().rawQuery(query, null);
        return buildIdMap(cursor,
                EntityIdConverter.quotedAccountConverter,
                EntityIdConverter.quotedIdConverter);
    }

    private Map<String, String> getMailThreadAccountIds(SqliteHelper srcHelper, String representationThreadIds) {
        // Selects by the thread's id column but returns its _id column, paired with the account
        // for grouping.
        String query = "SELECT _id, account FROM mail_thread WHERE id IN (" + representationThreadIds + ")";
        Cursor cursor = srcHelper.getReadableDatabase().rawQuery(query, null);
        return buildIdMap(cursor,
                EntityIdConverter.quotedAccountConverter,
                EntityIdConverter.quotedIdConverter);
    }

    // Groups the cursor rows by key, joining the values of each key with ", "
    private static Map<String, String> buildIdMap(Cursor cursor, EntityIdConverter keyConverter, EntityIdConverter valueConverter) {
        Map<String, StringBuilder> messageAccountIdsBuilder = new HashMap<>();
        // An empty cursor yields an empty map, so the per-account loops that use it copy nothing.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String key = keyConverter.convertToString(cursor);
                String value = valueConverter.convertToString(cursor);
                appendToMap(messageAccountIdsBuilder, key, value);
            }
        }
        // Copies the builders into plain strings; groups come out in HashMap order.
        Map<String, String> messageAccountIds = new HashMap<>();
        for (Map.Entry<String, StringBuilder> entry : messageAccountIdsBuilder.entrySet()) {
            messageAccountIds.put(entry.getKey(), entry.getValue().toString());
        }
        return messageAccountIds;
    }

    private String getMessageContentIds(SqliteHelper srcHelper) {
        // Selects the id column rather than _id, as the attachment tables reference contents by
        // that value.
        return joinIds(srcHelper.getReadableDatabase().rawQuery("SELECT id FROM mail_message_content", null), EntityIdConverter.intIdConverter);
    }

    private String getRepresentationThreadIds(SqliteHelper srcHelper) {
        return joinIds(srcHelper.getReadableDatabase().rawQuery("SELECT mail_thread FROM mail_thread_representation", null), EntityIdConverter.intIdConverter);
    }

    private Map<String, String> getMessageAccountIds(SqliteHelper srcHelper) {
        return buildIdMap(srcHelper.getReadableDatabase().rawQuery("SELECT _id, account FROM mail_message", null),
                EntityIdConverter.quotedAccountConverter,
                EntityIdConverter.quotedIdConverter);
    }

    private String getThreadIds(SqliteHelper srcHelper, String account, String entityIds) {
        String query = "SELECT id FROM mail_thread WHERE account = \"" + account + "\" AND _id IN (" + entityIds + ")";
        Cursor cursor = srcHelper.getReadableDatabase().rawQuery(query, null);
        return joinIds(cursor, EntityIdConverter.intIdConverter);
    }

    /**
     * Gives "" for no rows and "1, 2, 3" for three rows; the cursor is closed here in every case.
     */
    private static String joinIds(Cursor cursor, EntityIdConverter converter) {
        StringBuilder sb = new StringBuilder();
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            sb.append(converter.convertToString(cursor));
            while (cursor.moveToNext()) {
                sb.append(", ").append(converter.convertToString(cursor));
            }
        }
        cursor.close();
        return sb.toString();
    }

    /**
     * The first value for a key starts a new builder; later values are appended after ", ".
     */
    private static void appendToMap(Map<String, StringBuilder> map, String key, String value) {
        StringBuilder stringBuilder = map.get(key);
        if (stringBuilder == null) {
            map.put(key, new StringBuilder(value));
        } else {
            stringBuilder.append(", ").append(value);
        }
    }

    private WhereClause getWhereClause(Class<?> cls) {
        // Falls back to EMPTY, which copies the whole table, for any class not in whereClauses.
        return whereClauses.containsKey(cls) ? whereClauses.get(cls) : WhereClause.EMPTY;
    }

    /**
     * Runs one copy per clause, each with the same limit.
     */
    private <T> void copyEntities(Class<T> cls, SqliteHelper srcHelper, List<String> whereIdsClauses, int limit) throws TransferException {
        for (String whereIdClause : whereIdsClauses) {
            copyEntities(cls, srcHelper, whereIdClause, limit);
        }
    }

    /**
     * No clauses give an empty string; ("a", "b") gives WHERE (a) AND (b).
     */
    private String buildWhere(String...clauses) {
        StringBuilder builder = new StringBuilder();
        if (clauses.length > 0) {
            builder.append("WHERE (").append(clauses[0]).append(")");
            for (int i = 1; i < clauses.length; ++i) {
                builder.append(" AND (").append(clauses[i]).append(")");
            }
        }
        return builder.toString();
    }

    /**
     * The thrown InterruptedException stops the transfer and is turned into a Failed result by
     * transfer.
     */
    private void throwIfInterrupted(ShrinkTerminationCondition shrinkTerminationCondition) throws InterruptedException {
        if (!shrinkTerminationCondition.shouldContinue()) {
            throw new InterruptedException();
        }
    }

    private <T> void copyEntities(Class<T> cls, SqliteHelper srcHelper, String where, int limit) throws TransferException {
        // The given helper's database runs the insert and reads the attached "source"; any failure
        // is wrapped in a TransferException naming the entity class.
        SQLiteDatabase database = srcHelper.getWritableDatabase();
        try {
            // The table name comes from the entity's ORMLite table configuration, so it matches
            // the schema the entity maps to.
            String tableName = DatabaseTableConfig.extractTableName(cls);
            database.execSQL(buildCopyQuery(database, tableName, where, limit));
        } catch (Exception e) {
            throw new TransferException(cls, e);
        }
    }

    // Copies rows of the table from the attached "source" database
    private String buildCopyQuery(SQLiteDatabase db, String table, String whereClause, int limit) {
        // Columns are taken from the destination table, so the source table must have each of
        // them; source-only columns are left behind.
        final Set<String> columns = SqliteDatabases.getTableColumns(db, table);
        final String columnsDelimited = TextUtils.join(", ", columns);
        // E.g. table t with columns a, b, clause WHERE (x) and limit 100 give INSERT INTO `t` (a,
        // b) SELECT a, b FROM source.`t` WHERE (x) LIMIT 100; a limit of 0 or less adds no LIMIT.
        return "INSERT INTO `" + table + "` (" + columnsDelimited + ") " +
                "SELECT " + columnsDelimited + " FROM source.`" + table + "` " + whereClause +
                (limit > 0 ? " LIMIT " + limit : "");
    }

    // Attaches the source database file to the destination database as "source"
    private void attachSource(SqliteHelper srcHelper, SqliteHelper dstHelper) {
        // The path is resolved through the source helper's application, so the file attached is
        // the one that helper opens.
        String srcPath = srcHelper.getApplication().getDatabasePath(srcHelper.getDatabaseName()).getAbsolutePath();
        srcHelper.getReadableDatabase();
        if (dstHelper != null) {
            SQLiteDatabase writableDatabase = dstHelper.getWritableDatabase();
            // Turning off syncs and keeping the journal in memory trades crash safety for speed
            // during the bulk copy; detachSource restores both settings.
            writableDatabase.execSQL("PRAGMA synchronous = OFF");
            // journal_mode answers with a row, which is why it goes through rawQuery and the
            // cursor is closed right away.
            Cursor cursor = writableDatabase.rawQuery("PRAGMA journal_mode = MEMORY", null);
            cursor.close();
            // After this, statements on the destination can name source tables as source.`table`.
            writableDatabase.execSQL("ATTACH DATABASE '"+ srcPath + "' AS source");
        }
    }

    /**
     * Null-guarded to match attachSource, since transfer calls it from its finally block on every
     * outcome.
     */
    private void detachSource(SqliteHelper dstHelper) {
        if (dstHelper != null) {
            SQLiteDatabase writableDatabase = dstHelper.getWritableDatabase();
            writableDatabase.execSQL("DETACH source");
            writableDatabase.execSQL("PRAGMA synchronous = ON");
            Cursor cursor = writableDatabase.rawQuery("PRAGMA journal_mode = DELETE", null);
            cursor.close();
        }
    }

    /**
     * Copies the entity set into a list so the immutable classes can be removed without changing
     * the caller's set.
     */
    TransferImpl(int batchSize, Set<Class<?>> persistEntities,
                 TransferParams transferParams, Context context) {
        this.batchSize = batchSize;
        this.transferClasses = new ArrayList<>(persistEntities);
        this.transferClasses.removeAll(immutableClasses);
        this.transferParams = transferParams;
        this.context = context;
    }


    /**
     * Each constant pairs a read step, which turns the comma-joined account ids into the ids its
     * filter needs, with formulate, which puts those ids into a WHERE clause for the copy.
     */
    private enum WhereClause {
        EMPTY {
            @Override
            String formulate(String where) {
                return "";
            }

            @Override
            String prepareWhereIdentifiers(SqliteHelper helper, String accountIds, TransferParams transferParams) {
                // The value is never used, as EMPTY's formulate ignores it.
                return null;
            }
        },
        FOR_ACCOUNTS {
            @Override
            String formulate(String where) {
                return "WHERE account IN (" + where + ")";
            }

            @Override
            String prepareWhereIdentifiers(SqliteHelper srcHelper, String accountIds, TransferParams transferParams) {
                // The account list serves directly as the filter, as the table has its own account
                // column.
                return accountIds;
            }

        },
        FOR_PUSH_FILTERS {
            @Override
            String prepareWhereIdentifiers(SqliteHelper srcHelper, String accountIds, TransferParams transferParams) {
                // Push filter action rows are kept only for push filter items owned by a copied
                // account.
                return joinIds(selectIdsIfAccountExists(srcHelper, "push_filter_item", "_id", "account", accountIds), EntityIdConverter.longIdConverter);
            }

            @Override
            String formulate(String where) {
                return "WHERE item_id IN ( " + where + ")";
            }
        },
        FOR_FILTER_CONDITIONS {
            @Override
            String prepareWhereIdentifiers(SqliteHelper srcHelper, String accountIds, TransferParams transferParams) {
                // Filter conditions follow the filters that belong to the copied accounts.
                return joinIds(selectIdsIfAccountExists(srcHelper, "filters_table", "id", "account", accountIds), EntityIdConverter.quotedIdConverter);
            }

            @Override
            String formulate(String where) {
                return "WHERE filter_id IN ( " + where + ")";
            }
        },
        FOR_ACCOUNT_KARMA_ACTION_LAST_DAYS {
            @Override
            String prepareWhereIdentifiers(SqliteHelper srcHelper, String accountIds, TransferParams transferParams) {

                // With current time 10000 ms and a period of 3000 ms, from is 7000 and only delete
                // actions dated 7000 or later are kept.
                long from = transferParams.getTimeProvider().getCurrentTimeMillis() - transferParams.getPeriodMillis();
                String fromStr = "" + from;
                Cursor cursor = srcHelper.getReadableDatabase().rawQuery(
                        "SELECT _id FROM delete_action WHERE account IN (" + accountIds + ") " +
                                " AND delete_date >= ? ", new String[]{fromStr});
                return joinIds(cursor, EntityIdConverter.intIdConverter);
            }

            @Override
            String formulate(String where) {
                return "WHERE _id IN ( " + where + ")";
            }
        },
        FOR_NEW_PUSH {
            @Override
            String prepareWhereIdentifiers(SqliteHelper srcHelper, String accountIds, TransferParams transferParams) {
                // Pushes are kept only for messages in the source that belong to a listed account.
                return joinIds(selectIdsIfAccountExists(srcHelper, "mail_message", "_id", "account", accountIds), EntityIdConverter.quotedIdConverter);
            }

            @Override
            String formulate(String where) {
                return "WHERE message_id IN ( " + where + ")";
            }
        },
        FOR_SEND_ATTACH_INFO {
            @Override
            String prepareWhereIdentifiers(SqliteHelper srcHelper, String accountIds, TransferParams transferParams) {
                // This and FOR_SEND_REMOVE_ATTACH_INDEX filter by the same parent rows: send
                // parameters owned by a listed account.
                return joinIds(selectIdsIfAccountExists(srcHelper, "send_message_persist_parameters", "id", "account", accountIds), EntityIdConverter.longIdConverter);
            }

            @Override
            String formulate(String where) {
                return "WHERE send_params_id IN ( " + where + ")";
            }
        },
        FOR_SEND_REMOVE_ATTACH_INDEX {
            @Override
            String prepareWhereIdentifiers(SqliteHelper srcHelper, String accountIds, TransferParams transferParams) {
                return joinIds(selectIdsIfAccountExists(srcHelper, "send_message_persist_parameters", "id", "account", accountIds), EntityIdConverter.longIdConverter);
            }

            @Override
            String formulate(String where) {
                return "WHERE send_params_id IN ( " + where + ")";
            }
        };

        /**
         * Shared by the constants that filter a child table by the ids of parent rows owned by the
         * listed accounts.
         */
        protected Cursor selectIdsIfAccountExists(SqliteHelper srcHelper, String tableName, String columnName, String accountIdKey, String accountIds) {
            return srcHelper.getReadableDatabase().rawQuery("SELECT " + columnName + " FROM " + tableName + " WHERE " + accountIdKey + " IN (" + accountIds + ")" , null);
        }

        abstract String formulate(String where);
        abstract String prepareWhereIdentifiers(SqliteHelper srcHelper, String accountIds, TransferParams transferParams);
    }

    /**
     * Turns the current cursor row into one SQL literal; the id converters read column 0 and
     * quotedAccountConverter reads column 1, matching the SELECT _id, account queries.
     */
    private interface EntityIdConverter {
        EntityIdConverter intIdConverter = new EntityIdConverter() {
            @Override
            public String convertToString(Cursor cursor) {
                return Integer.toString(cursor.getInt(0));
            }
        };
        EntityIdConverter quotedIdConverter = new EntityIdConverter() {
            @Override
            public String convertToString(Cursor cursor) {
                return "\"" + cursor.getString(0) + "\"";
            }
        };
        EntityIdConverter longIdConverter = new EntityIdConverter() {
            @Override
            public String convertToString(Cursor cursor) {
                return Long.toString(cursor.getLong(0));
            }
        };
        EntityIdConverter quotedAccountConverter = new EntityIdConverter() {
            @Override
            public String convertToString(Cursor cursor) {
                return "\"" + cursor.getString(1) + "\"";
            }
        };

        String convertToString(Cursor cursor);
    }

    /**
     * Holds the clock and look-back window for the karma delete action filter.
     */
    public static class TransferParams {
        private final TimeProvider timeProvider;
        private final long periodMillis;

        public TransferParams(TimeProvider timeProvider, long periodMillis) {
            this.timeProvider = timeProvider;
            this.periodMillis = periodMillis;
        }

        public long getPeriodMillis() {
            return periodMillis;
        }

        public TimeProvider getTimeProvider() {
            return timeProvider;
        }
    }

    /**
     * Builds the ORDER BY suffix for the per-folder reference queries.
     */
    private static class OrderBy {
        private enum Sort {
            ASC, DESC, NONE
        }

        static final OrderBy NONE = new OrderBy("", Sort.NONE);

        private final String column;
        private final Sort direction;

        private OrderBy(String column, Sort direction) {
            this.column = column;
            this.direction = direction;
        }

        /**
         * NONE gives an empty string; descending("sort_token") gives ORDER BY sort_token DESC.
         */
        String toSql() {
            return (direction != Sort.NONE)
                    ? ("ORDER BY " + column + " " + direction.name())
                    : "";
        }

        static OrderBy ascending(String column) {
            return new OrderBy(column, Sort.ASC);
        }

        static OrderBy descending(String column) {
            return new OrderBy(column, Sort.DESC);
        }
    }
}

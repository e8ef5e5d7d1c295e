/*
 * Keeps table undo records in memory under one operation id, writes them to the database as
 * UndoOperation rows in a batch, and reads them back as TableUndoInfo objects. addUndoInfo takes
 * an operation id on its first call and flushes once the buffer has grown past 100 entries. flush
 * stores each record's columns and primary keys as JSON string arrays. openIterator reads only
 * rows already written for this holder's operation id, so records still pending in memory are not
 * returned until flush has run.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.dao.GlobalContentDaoProvider;
import ru.pelraro.data.entities.UndoOperation;

public class PersistentUndoHolder implements UndoHolder {

    /**
     * Static and shared by every instance, so each holder that records anything gets its own id;
     * the first id handed out is 1.
     */
    private static final AtomicInteger operationIdCounter = new AtomicInteger();
    private final List<TableUndoInfo<?>> pendingUndoInfos = new ArrayList<>();
    private final Dao<UndoOperation, ?> undoOperationDao;
    /**
     * -1 means nothing has been recorded yet; openIterator called before any addUndoInfo queries
     * operation_id -1.
     */
    private int operationId = -1;

    public PersistentUndoHolder(Context context) {
        undoOperationDao = GlobalContentDaoProvider.getDao(context, UndoOperation.class);
    }

    /**
     * Null entries are stored as JSONObject.NULL, which parseStringArray turns back into null
     * instead of into a string.
     */
    private static JSONArray toJsonArray(String[] strings) {
        JSONArray arr = new JSONArray();
        for (String string : strings) {
            arr.put(string == null ? JSONObject.NULL : string);
        }
        return arr;
    }

    @Override
    public CloseableIterator<TableUndoInfo<?>> openIterator(boolean ascending) {
        try {
            QueryBuilder<UndoOperation, ?> qb = undoOperationDao.queryBuilder();
            qb.where().eq("operation_id", operationId);
            // The returned iterator holds an open database cursor, so callers must close it;
            // ascending false gives the most recently written rows first.
            return new UndoOperationIterator(qb.orderBy("_id", ascending).iterator());
        } catch (SQLException e) {
            // A failed query yields an empty iterator, so callers cannot tell a failure apart from
            // having no records.
            return new EmptyIterator<>();
        }
    }

    @Override
    public void addUndoInfo(TableUndoInfo<?> undoInfo) {
        if (operationId == -1) {
            operationId = operationIdCounter.incrementAndGet();
        }
        // The check runs before the add, so the buffer can hold 101 entries; the 102nd call
        // flushes those 101 and then buffers the new record.
        if (pendingUndoInfos.size() > 100) {
            flush();
        }
        pendingUndoInfos.add(undoInfo);
    }

    @Override
    public void flush() {
        try {
            // All creates run as one batch. If any create throws, the exception is swallowed and
            // clear is skipped, so the whole buffer stays pending for the next flush.
            undoOperationDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (TableUndoInfo<?> undoInfo : pendingUndoInfos) {
                        undoOperationDao.create(new UndoOperation(operationId, toJsonArray(undoInfo.getColumns()).toString(),
                                toJsonArray(undoInfo.getPrimaryKeys()).toString(), undoInfo.getTableName(),
                                undoInfo.getEntityClass().getName(), undoInfo.isDelete()));
                    }
                    pendingUndoInfos.clear();
                    return null;
                }
            });
        } catch (Exception e) {
            // do nothing
        }
    }

    private static class EmptyIterator<T> implements CloseableIterator<T> {
        @Override
        public void close() {
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public T next() {
            throw new NoSuchElementException();
        }
    }

    private static class UndoOperationIterator implements CloseableIterator<TableUndoInfo<?>> {
        /**
         * ORMLite cursor over the matching rows; close releases it through closeQuietly.
         */
        com.j256.ormlite.dao.CloseableIterator<UndoOperation> operations;

        public UndoOperationIterator(com.j256.ormlite.dao.CloseableIterator<UndoOperation> operations) {
            this.operations = operations;
        }

        /**
         * Invalid JSON stops parsing, and the values read before the error are kept, so malformed
         * text gives a shorter or empty array rather than an exception.
         */
        private String[] parseStringArray(String string) {

            List<String> strings = new ArrayList<>();

            try {
                JSONArray arr = new JSONArray(string);
                for (int i = 0; i < arr.length(); i++) {
                    strings.add(arr.get(i) == JSONObject.NULL ? null : arr.getString(i));
                }
            } catch (JSONException e) {
                // do nothing
            }
            return strings.toArray(new String[strings.size()]);
        }

        private TableUndoInfo<?> toTableUndoInfo(UndoOperation info) {
            Class<?> clazz = null;
            try {
                // An unknown class name leaves clazz null, and the TableUndoInfo is still built
                // with it.
                clazz = Class.forName(info.getClazz());
            } catch (ClassNotFoundException e) {
                // do nothing
            }
            // The values column holds the primary keys written by flush, and withRemoveNewEntity
            // carries the isDelete flag that was stored.
            TableUndoInfo<?> result = new TableUndoInfo<>(clazz, info.getTable(), parseStringArray(info.getColumns()),
                    parseStringArray(info.getValues()), info.isWithRemoveNewEntity());
            return result;
        }

        @Override
        public TableUndoInfo<?> next() {
            return toTableUndoInfo(operations.next());
        }

        @Override
        public void close() {
            operations.closeQuietly();
        }

        @Override
        public boolean hasNext() {
            return operations.hasNext();
        }
    }
}

/*
 * An ORMLite DAO that keeps an UpdatableObjectsCache in step with updates and deletes.
 * deleteBuilder and updateBuilder hand out wrappers that record their Where clause when prepared.
 * The DAO keeps only the latest wrapper of each kind, so a prepared update or delete passed back
 * in must come from the most recent builder. Before writing, it selects the ids that the same
 * Where matches. After a write that changed rows, it re-reads those rows past the cache and stores
 * them in the cache, or for deletes reports the old objects and drops their ids. Batch tasks hold
 * the cache lock throughout.
 */
package ru.pelraro.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.pelraro.data.cache.CacheObjectHolder;
import ru.pelraro.data.cache.NotificationLockable;
import ru.pelraro.data.cache.UpdatableObjectsCache;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.sqlitehelper.FixedQueryBuilder;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "UpdatableObjectsDao", logLevel = Level.D)
public class UpdatableObjectsDao<T extends Identifier<ID>, ID extends Comparable<ID>> extends BaseDaoImpl<T, ID> {

    private static final Log LOG = Log.getLog(UpdatableObjectsDao.class);

    /**
     * Set by deleteBuilder and read by delete(PreparedDelete), so deleteBuilder must have been
     * called first; the same holds for the update wrapper below.
     */
    private DeleteBuilderWrapper<T, ID> mDeleteBuilder;
    private UpdateBuilderWrapper<T, ID> mUpdateBuilder;

    public UpdatableObjectsDao(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }

    public UpdatableObjectsDao(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public UpdatableObjectsDao(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public <CT> CT callBatchTasks(Callable<CT> callable) throws SQLException {
        // Null when the object cache is absent or not an UpdatableObjectsCache; unlocking in
        // finally releases the lock even when the batch throws.
        NotificationLockable cache = getUpdatableObjectCache();
        try {
            if (cache != null) {
                cache.lock();
            }
            return super.callBatchTasks(callable);
        } finally {
            if (cache != null) {
                cache.unlock();
            }
        }
    }

    @Override
    public int update(PreparedUpdate<T> preparedUpdate) throws SQLException {
        LOG.d("DAO: start update");
        return performUpdate(preparedUpdate);
    }

    @Override
    public int update(T data) throws SQLException {
        // Only a write that changed at least one row is pushed to the cache, and getActualObjects
        // may substitute the cached instance for data.
        int result = super.update(data);
        if (result > 0) {
            notifyUpdated(getActualObjects(Collections.singletonList(data)));
        }
        return result;
    }

    /**
     * Writes the row but skips the notifyUpdated step that update(T) performs.
     */
    public int updateIgnoreCache(T data) throws SQLException {
        return super.update(data);
    }

    private int performUpdate(PreparedUpdate<T> preparedUpdate) throws SQLException {
        // Ids are collected before the write because the update may change the very columns the
        // Where tests, after which the same clause could match other rows.
        List<ID> ids = selectIdsUsingSameWhere(mUpdateBuilder.getPreparedWhere());
        int result = super.update(preparedUpdate);
        if (result > 0) {
            // Re-reads exactly the rows matched before the update so the cache receives their new
            // values.
            liftItemsFromDisc(ids);
        }
        LOG.d("DAO: finish update");
        return result;
    }

    private void liftItemsFromDisc(List<ID> ids) throws SQLException {
        Collection<T> preparedObjects = queryIgnoreCacheByIds(ids);
        notifyUpdated(getActualObjects(preparedObjects));
    }

    /**
     * Lets callers push the current disk state of given ids into the cache without writing
     * anything.
     */
    public void refresh(List<ID> ids) throws SQLException {
        liftItemsFromDisc(ids);
    }

    @Override
    public int delete(PreparedDelete<T> preparedDelete) throws SQLException {
        List<ID> ids = selectIdsUsingSameWhere(mDeleteBuilder.getPreparedWhere());
        // The objects are read before deleting because the rows no longer exist afterwards.
        Collection<T> preparedObjects = getActualObjects(queryIgnoreCacheByIds(ids));
        int result = super.delete(preparedDelete);
        if (result > 0) {
            notifyDeleted(preparedObjects);
            removeIdsFromCache(ids);
        }
        return result;
    }

    /**
     * Hook for subclasses; it receives the objects as they stood just before deletion, and is
     * called only when rows were removed.
     */
    protected void notifyDeleted(Collection<T> data) {
        // Does nothing by default
    }

    private void removeIdsFromCache(List<ID> ids) {
        ObjectCache cache = getUpdatableObjectCache();
        if (cache != null) {
            for (ID id : ids) {
                cache.remove(getDataClass(), id);
            }
        }
    }

    public List<T> queryIgnoreCacheByIds(List<ID> ids) throws SQLException {
        // Goes through queryIgnoreCache, so the rows come straight from the database rather than
        // from the object cache.
        return queryIgnoreCache(queryBuilder().where()
                .in(getIdColumnName(), ids)
                .prepare());
    }

    @Override
    public DeleteBuilder<T, ID> deleteBuilder() {
        checkForInitialized();
        // Each call replaces the previously remembered delete builder.
        mDeleteBuilder = new DeleteBuilderWrapper<>(databaseType, tableInfo, this);
        return mDeleteBuilder;
    }

    @Override
    public UpdateBuilder<T, ID> updateBuilder() {
        checkForInitialized();
        mUpdateBuilder = new UpdateBuilderWrapper<>(databaseType, tableInfo, this);
        return mUpdateBuilder;
    }

    /**
     * Synchronized on the DAO, so concurrent notifications hand their holder lists to the cache
     * one batch at a time; each holder pairs an object with its extracted id.
     */
    protected synchronized void notifyUpdated(Collection<T> data) throws SQLException {
        UpdatableObjectsCache cache = getUpdatableObjectCache();
        if (cache != null) {
            List<CacheObjectHolder<ID, T>> holders = new ArrayList<>();
            for (T item : data) {
                holders.add(new CacheObjectHolder<>(extractId(item), item));
            }
            cache.putObjectHolders(getDataClass(), holders);
        }
    }

    /**
     * With no updatable cache the loop never runs and the returned list is empty, so notifyDeleted
     * then receives no objects.
     */
    protected Collection<T> getActualObjects(Collection<T> preparedObjects) throws SQLException {
        List<T> resultObjects = new ArrayList<>();
        ObjectCache cache = getUpdatableObjectCache();
        if (cache != null) {
            for (T data : preparedObjects) {
                ID id = extractId(data);
                T actualEntity = cache.get(getDataClass(), id);
                // Example: the cache holds instance A for id 5 and the fresh read produced B; A is
                // filled from B via mapFrom and A is returned, so code holding A sees the new
                // values. Mapping is skipped when both are the same object or the fresh object is
                // not an EntityMapper.
                if (actualEntity != null && actualEntity != data && data instanceof EntityMapper) {
                    // Refresh the cached instance with the values just read and keep using it
                    //noinspection unchecked
                    ((EntityMapper) actualEntity).mapFrom(data, actualEntity);
                    resultObjects.add(actualEntity);
                } else {
                    resultObjects.add(data);
                }
            }
        }
        return resultObjects;
    }

    private List<T> queryIgnoreCache(PreparedQuery<T> query) throws SQLException {
        // Passing a null cache to the statement executor makes the query bypass the object cache.
        return statementExecutor.query(connectionSource, query, null);
    }

    @Nullable
    protected UpdatableObjectsCache getUpdatableObjectCache() {
        ObjectCache cache = getObjectCache();
        // Any other kind of object cache is treated as no cache at all.
        return cache instanceof UpdatableObjectsCache ? (UpdatableObjectsCache) cache : null;
    }

    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        checkForInitialized();
        return new FixedQueryBuilder<>(databaseType, tableInfo, this);
    }

    private String getIdColumnName() {
        return getTableInfo().getIdField().getColumnName();
    }

    @NonNull
    private List<ID> selectIdsUsingSameWhere(Where<T, ID> preparedWhere) throws SQLException {
        QueryBuilder<T, ID> queryBuilder = new QueryBuilder<>(databaseType, tableInfo, this);
        // Only the id column is selected, so the returned objects carry just their ids, which is
        // all extractId needs.
        queryBuilder.selectColumns(getIdColumnName());
        // Reuses the Where of the update or delete builder so the select matches the same rows the
        // write will touch.
        queryBuilder.setWhere(preparedWhere);
        List<T> objects = queryIgnoreCache(queryBuilder.prepare());
        List<ID> ids = new ArrayList<>();
        for (T item : objects) {
            ids.add(extractId(item));
        }
        return ids;
    }

    public static class UpdateBuilderWrapper<T extends Identifier<ID>, ID extends Comparable<ID>>
            extends UpdateBuilder<T, ID>{

        private Where<T, ID> mPreparedWhere;

        public UpdateBuilderWrapper(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
            super(databaseType, tableInfo, dao);
        }

        public Where<T, ID> getPreparedWhere() {
            return mPreparedWhere;
        }

        @Override
        public PreparedUpdate<T> prepare() throws SQLException {
            PreparedUpdate<T> prepare = super.prepare();
            // Captured after super.prepare so it is the clause the prepared statement was actually
            // built from.
            mPreparedWhere = where;
            return prepare;
        }
    }

    public static class DeleteBuilderWrapper<T extends Identifier<ID>, ID extends Comparable<ID>>
            extends DeleteBuilder<T, ID> {

        private Where<T, ID> mPreparedWhere;

        public DeleteBuilderWrapper(DatabaseType databaseType, TableInfo<T, ID> tableInfo, Dao<T, ID> dao) {
            super(databaseType, tableInfo, dao);
        }

        public Where<T, ID> getPreparedWhere() {
            return mPreparedWhere;
        }

        @Override
        public PreparedDelete<T> prepare() throws SQLException {
            PreparedDelete<T> prepare = super.prepare();
            mPreparedWhere = where;
            return prepare;
        }
    }
}

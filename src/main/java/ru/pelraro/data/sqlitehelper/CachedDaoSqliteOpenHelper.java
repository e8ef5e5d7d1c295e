package ru.pelraro.data.sqlitehelper;

import android.content.Context;
import android.os.Looper;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.dao.BaseDaoCreator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Caches one DAO per entity class. DAOs for classes with a registered creator are built by that creator.
 */
@LogConfig(logLevel = Level.D)
public abstract class CachedDaoSqliteOpenHelper extends BaseSqliteOpenHelper {
    public static final Log log = Log.getLog(CachedDaoSqliteOpenHelper.class);

    private final ConcurrentHashMap<Class, Dao> daoCache = new ConcurrentHashMap<>();

    private final Map<Class, BaseDaoCreator<?, ?>> daoCreators;

    public CachedDaoSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, Map<Class, BaseDaoCreator<?, ?>> daoCreators) {
        super(context, databaseName, factory, databaseVersion);
        this.daoCreators = daoCreators;
    }

    /**
     * Returns the cached DAO for the class, creating it on first access.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // A lock-free read serves the common case, where the DAO was already cached.
        Dao dao = daoCache.get(clazz);
        if (dao == null) {
            // Building a DAO touches the database, so a first access from the UI thread is logged
            // as a warning rather than refused.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                log.w("Executed on main thread");
            }
            // Two threads may both build a DAO. putIfAbsent keeps the first one stored, and every
            // caller then reads that same instance back.
            daoCache.putIfAbsent(clazz, createDao2(clazz));
            dao = daoCache.get(clazz);
        }

        return (D) dao;
    }

    /**
     * Creates the DAO through the registered creator, or falls back to the default creation.
     */
    <T> Dao createDao2(Class<T> clazz) throws SQLException {
        // Classes without a registered creator use the parent helper's default DAO construction.
        if (daoCreators.containsKey(clazz)) {
            return daoCreators.get(clazz).createDao(getConnectionSource());
        } else {
            return super.getDao(clazz);
        }
    }
}

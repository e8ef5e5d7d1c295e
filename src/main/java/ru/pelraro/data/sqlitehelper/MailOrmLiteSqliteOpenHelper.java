package ru.pelraro.data.sqlitehelper;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

import ru.pelraro.search.offlinesearch.CustomSqliteConnectionSource;

/**
 * Open helper that gives ORMLite a connection source over its database. Subclasses create and
 * upgrade their tables through the connection source handed to onCreate and onUpgrade.
 */
public abstract class MailOrmLiteSqliteOpenHelper extends SQLiteOpenHelper {

    /**
     * Bound to the database this helper opened; set when the database is first created, upgraded
     * or asked for, and dropped again by close.
     */
    protected volatile CustomSqliteConnectionSource connectionSource;

    public MailOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    @Override
    public final void onCreate(SQLiteDatabase db) {
        onCreate(db, bind(db));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, bind(db), oldVersion, newVersion);
    }

    private synchronized CustomSqliteConnectionSource bind(SQLiteDatabase db) {
        if (connectionSource == null) {
            connectionSource = new CustomSqliteConnectionSource(db);
        }
        return connectionSource;
    }

    /**
     * Opens the database on first use, running creation or migrations as needed.
     */
    public CustomSqliteConnectionSource getConnectionSource() {
        CustomSqliteConnectionSource source = connectionSource;
        if (source == null) {
            source = bind(getWritableDatabase());
        }
        return source;
    }

    /**
     * A new DAO on this helper's connection source; DaoManager keeps one per class.
     */
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(getConnectionSource(), clazz);
    }

    /**
     * The DAO this helper keeps for the class (subclasses cache and customise them).
     */
    public <D extends Dao<T, ?>, T> D getCachedDao(Class<T> clazz) throws SQLException {
        return getDao(clazz);
    }

    @Override
    public synchronized void close() {
        if (connectionSource != null) {
            connectionSource.closeQuietly();
            connectionSource = null;
        }
        super.close();
    }
}

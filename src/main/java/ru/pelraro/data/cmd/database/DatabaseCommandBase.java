/*
 * Base for commands that run one request against an ORMLite DAO. onExecute passes the DAO of the
 * command's entity class, together with the command itself as the request, to
 * AsyncDbHandler.execute, then records OK or FAILED in the logger parameters. DAOs come from a
 * shared static provider backed by GlobalContentDaoProvider unless daoProvider is set. Subclasses
 * can snapshot query rows into an undo holder with addUndoRecords or addInverseUndoRecords.
 * Commands run on the DATABASE executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.dao.DaoProvider;
import ru.pelraro.data.dao.GlobalContentDaoProvider;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandWithExecutionInfo;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public abstract class DatabaseCommandBase<P, T, ID>
        extends CommandWithExecutionInfo<P, AsyncDbHandler.CommonResponse<T, ID>>
        implements AsyncDbHandler.CustomRequest<T, ID> {

    /**
     * Shared by every command; it delegates to GlobalContentDaoProvider.
     */
    private static DaoProvider defaultDaoProvider = new ContentDaoProvider();
    private final AsyncDbHandler asyncDbHandler = new AsyncDbHandler();
    private final Context context;
    private final Class<T> entityClass;
    /**
     * When null, getDaoProvider falls back to the static default.
     */
    private DaoProvider daoProvider = null;
    /**
     * Created lazily by the first undo snapshot; the holder kind chosen then is kept for later
     * snapshots.
     */
    private UndoHolder undoHolder;

    private static class ContentDaoProvider implements DaoProvider {
        @Override
        public <T, ID> Dao<T, ID> getDao(Context context, Class<T> entityClass) {
            return GlobalContentDaoProvider.getDao(context, entityClass);
        }
    }

    public DatabaseCommandBase(Context context, Class<T> entityClass, P params) {
        super(params);
        // Only the application context is kept.
        this.context = context.getApplicationContext();
        this.entityClass = entityClass;
    }

    private <V> void saveUndoRecords(String tableName, Class<V> v, QueryBuilder<V,?> qb, boolean isInverseAction) throws SQLException {
        if(undoHolder == null) {
            // large result sets are kept persistently instead of in memory
            if(qb.countOf()> 150) {
                undoHolder = new PersistentUndoHolder(getContext());
            } else {
                undoHolder = new InMemoryUndoHolder();
            }
        }
        GenericRawResults<String[]> results = qb.queryRaw();
        for (String[] resArray : results) {
            TableUndoInfo<V> undoInfo =
                    new TableUndoInfo<>(v, tableName, results.getColumnNames(), resArray, isInverseAction);
            undoHolder.addUndoInfo(undoInfo);
        }
        // The holder is flushed after each snapshot batch.
        undoHolder.flush();

    }

    private DaoProvider getDaoProvider() {
        if (daoProvider == null) {
            return defaultDaoProvider;
        }
        return daoProvider;
    }

    /**
     * Returns false for null or any non-response object, and true only for a response without an
     * exception.
     */
    public static boolean statusOK(Object result) {
        if (!(result instanceof AsyncDbHandler.CommonResponse)) {
            return false;
        }
        return ((AsyncDbHandler.CommonResponse<?, ?>) result).getException() == null;
    }

    private void markFailed(Throwable e) {
        getParamsForLogger().put("result", "FAILED");
        // The error message is added only when a throwable is given.
        if (e != null) {
            getParamsForLogger().put("error", e.getMessage());
        }
    }

    private void logResult(AsyncDbHandler.CommonResponse<T, ID> result) {
        if (statusOK(result)) {
            getParamsForLogger().put("result", "OK");
        } else {
            markFailed(result.getException());
        }
    }

    @Override
    protected AsyncDbHandler.CommonResponse<T, ID> onExecute(ExecutorSelector executorSelector) {
        try {
            AsyncDbHandler.CommonResponse<T, ID> result =
                    asyncDbHandler.execute(getDao2(entityClass), this);
            logResult(result);
            return result;
        } catch (InterruptedException e) {
            e.printStackTrace();
            markFailed(e);
            // An interruption is turned into a response that holds the exception, so statusOK
            // reports it as failed.
            return new AsyncDbHandler.CommonResponse<T, ID>(e);
        }
    }

    protected <V> void addUndoRecords(String tableName, Class<V> v, QueryBuilder<V,?> qb) throws SQLException {
        saveUndoRecords(tableName, v, qb, false);
    }

    protected <V> void addInverseUndoRecords(String tableName,Class<V> v,  QueryBuilder<V,?> qb) throws SQLException {
        saveUndoRecords(tableName, v, qb, true);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public String getLoggerEventName() {
        return getClass().getCanonicalName();
    }

    @Override
    public String getLoggerParamName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    /**
     * The method-level T and ID hide the class parameters, so any entity class can be fetched
     * through the current provider.
     */
    protected final <T, ID> Dao<T, ID> getDao2(Class<T> cls) {
        return getDaoProvider().getDao(context, cls);
    }

    protected final <T, ID> Dao<T, ID> getDao(Class<T> cls) {
        return getDao2(cls);
    }


    /**
     * The returned provider resolves getDaoProvider on each call and always uses this command's
     * stored context.
     */
    protected DatabaseDaoProvider createDaoProvider() {
        return new DatabaseDaoProvider() {
            @NotNull
            @Override
            public <T> Dao<T, Object> getDao(@NotNull Class<T> entityClass) {
                return getDaoProvider().getDao(context, entityClass);
            }
        };
    }

    protected UndoHolder getUndoHolder() {
        // When no snapshot was taken, a new empty in-memory holder is returned each time and is
        // not stored.
        return undoHolder != null? undoHolder : new InMemoryUndoHolder();
    }
}

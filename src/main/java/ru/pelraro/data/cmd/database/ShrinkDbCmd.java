/*
 * Shrinks the mail database through DBShrinkHelper, then reopens it while keeping each DAO's
 * object cache. onExecute first copies the caches from the old helper into daoCaches. It then runs
 * the shrink with a condition tied to thread interruption, reopens the database through
 * OrmContentProvider, and installs the saved caches on the new helper's DAOs. The elapsed time is
 * stored in shrinkDurationMs, logged, and sent to analytics along with the shrink result name. The
 * command runs on the DATABASE executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.TimerEvaluator;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.shrink.DBShrinkHelper;
import ru.pelraro.logic.shrink.ShrinkTerminationCondition;
import ru.pelraro.logic.shrink.Transfer;
import ru.pelraro.logic.shrink.TransferResult;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ShrinkDbCmd")
public class ShrinkDbCmd extends Command<ShrinkDbCmd.Params, CommandStatus> {

    private static final Log log = Log.getLog(ShrinkDbCmd.class);

    private final Context context;
    private long shrinkDurationMs;
    /**
     * Keyed by entity class. saveObjectCaches fills it and restoreObjectCaches reads it during one
     * execution.
     */
    private final Map<Class<?>, ObjectCache> daoCaches;

    public static class Params {
        private final SqliteHelper sqliteHelper;
        private final Transfer<TransferResult, SqliteHelper> transfer;

        public Params(SqliteHelper sqliteHelper, Transfer<TransferResult, SqliteHelper> transfer) {
            this.sqliteHelper = sqliteHelper;
            this.transfer = transfer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            if (sqliteHelper != null ? !sqliteHelper.equals(params.sqliteHelper) : params.sqliteHelper != null)
                return false;
            return transfer != null ? transfer.equals(params.transfer) : params.transfer == null;

        }

        @Override
        public int hashCode() {
            int result = sqliteHelper != null ? sqliteHelper.hashCode() : 0;
            result = 31 * result + (transfer != null ? transfer.hashCode() : 0);
            return result;
        }

        public SqliteHelper getSqliteHelper() {
            return sqliteHelper;
        }

        public Transfer<TransferResult, SqliteHelper> getTransfer() {
            return transfer;
        }
    }

    /**
     * Lets the shrink go on until the current thread is interrupted.
     */
    private static class SwapDbCondition implements ShrinkTerminationCondition {
        @Override
        public boolean shouldContinue() {
            return !Thread.currentThread().isInterrupted();
        }
    }

    public ShrinkDbCmd(Context context, Params params) {
        super(params);
        this.context = context;
        this.daoCaches = new HashMap<Class<?>, ObjectCache>();
        // The status starts as NOT_EXECUTED, so the command reports a status even before onExecute
        // runs.
        setResult(new CommandStatus.NOT_EXECUTED<>());
    }

    @Override
    protected CommandStatus onExecute(ExecutorSelector executorSelector) {
        long start = System.nanoTime();
        DBShrinkHelper dbShrinkHelper = new DBShrinkHelper(context, getParams().getTransfer());
        // The caches must be captured before the shrink and reopen, because the DAOs holding them
        // belong to the old helper.
        saveObjectCaches(getParams().getSqliteHelper());
        DBShrinkHelper.ShrinkResult shrinkResult = dbShrinkHelper.shrink(getParams().getSqliteHelper(), new SwapDbCondition());
        // The reopen happens whatever the shrink result, and OK is returned for every result. The
        // result name only reaches the log and analytics.
        SqliteHelper newSqliteHelper = (SqliteHelper) OrmContentProvider.reopenDatabase(context, "com.fly.app.mail.content");
        restoreObjectCaches(newSqliteHelper);
        long finish = System.nanoTime();
        // The conversion truncates; for example, 1,999,999 ns becomes 1 ms.
        shrinkDurationMs = TimeUnit.MILLISECONDS.convert(finish - start, TimeUnit.NANOSECONDS);
        logDuration(shrinkResult.name());
        return new CommandStatus.OK<>();
    }

    private void logDuration(String resultCode) {
        long duration = getShrinkDurationMs();
        log.d(String.format("Shrink took %d ms with result code %s", duration, resultCode));
        MailAppDependencies.analytics(getContext()).sendDBUpdateDurationAnalytics(new TimerEvaluator("100").evaluate(duration), resultCode);
    }

    /**
     * A class whose cache was not saved gets the null that daoCaches.get returns. A class whose
     * new DAO cannot be obtained is logged and skipped, and the remaining classes are still
     * restored.
     */
    private void restoreObjectCaches(SqliteHelper sqliteHelper) {
        for (Class<?> entityClass : SqliteHelper.getEntityClasses()) {
            try {
                ObjectCache objectCache = daoCaches.get(entityClass);
                Dao<?, ?> dao = sqliteHelper.getDao(entityClass);
                dao.setObjectCache(objectCache);
            } catch (SQLException e) {
                log.w("Unable to get dao for " + entityClass.getSimpleName());
            }
        }
    }

    /**
     * If one class's DAO cannot be obtained, a warning is logged and that class is left out of
     * daoCaches; the loop continues.
     */
    private void saveObjectCaches(SqliteHelper sqliteHelper) {
        for (Class<?> entityClass : SqliteHelper.getEntityClasses()) {
            try {
                Dao<?, ?> dao = sqliteHelper.getDao(entityClass);
                ObjectCache objectCache = dao.getObjectCache();
                daoCaches.put(entityClass, objectCache);
            } catch (SQLException e) {
                log.w("Unable to get dao for " + entityClass.getSimpleName());
            }
        }
    }

    private Context getContext() {
        return context;
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    private Long getShrinkDurationMs() {
        return shrinkDurationMs;
    }
}

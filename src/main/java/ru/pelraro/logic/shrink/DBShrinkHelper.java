/*
 * Shrinks a database by copying its data into a temporary "swap_db" database through a supplied
 * Transfer, then swapping the two files with SwapFiles so that the copy takes the original's path.
 * shrinkDatabase checks free space first and runs the transfer through DataTransferrer. It then
 * closes both databases and swaps them under a process-wide lock. On each return it reports the
 * start and one outcome to analytics, and it deletes "swap_db" whatever the result.
 */
package ru.pelraro.logic.shrink;

import android.content.Context;
import android.os.StatFs;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Tries to copy database to the temporary database, then swaps them and leaves only temporary database.
 * Will only perform if there is enough space to hold both databases.
 */
@LogConfig(logTag = "DBUpdateHelper", logLevel = Level.D)
public class DBShrinkHelper {

    private static final Log log = Log.getLog(DBShrinkHelper.class);

    /**
     * Outcomes of a shrink. UNEXPECTED_TRANSFER_ERROR is only sent to analytics; shrinkDatabase
     * returns TRANSFER_ERROR in that case.
     */
    public enum ShrinkResult{
        OK,
        NOT_ENOUGH_SPACE,
        TRANSFER_ERROR,
        SWAP_ERROR,
        UNEXPECTED_TRANSFER_ERROR
    }

    /**
     * Static, so swaps from every DBShrinkHelper instance in the process run one at a time.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    private final Context context;
    private final Transfer<TransferResult, SqliteHelper> transfer;
    private final SwapFiles swapFiles;

    public DBShrinkHelper(Context context, Transfer<TransferResult, SqliteHelper> dataTransferrer) {
        this(context, dataTransferrer, new SwapFiles());
    }

    private void closeDatabase(SQLiteDatabase db) {
        if(db.isOpen()) {
            db.close();
        }
    }

    /**
     * Compares free bytes with the length of the source's main database file only, and requires
     * strictly more: 100 bytes free against a 100-byte file returns false. Calling
     * getWritableDatabase may open the source database.
     */
    boolean hasEnoughSpace(StatFs statFs, SqliteHelper dataSourceHelper){
        File dataSourceDbFile = new File(dataSourceHelper.getWritableDatabase().getPath());
        long availableSpace = getAvailableSpace(statFs);
        return availableSpace > dataSourceDbFile.length();
    }

    public ShrinkResult shrink(SqliteHelper dataSourceHelper, ShrinkTerminationCondition condition) {
        // StatFs is built on the database file's own path, so free space is measured on the
        // filesystem that holds it.
        return shrinkDatabase(dataSourceHelper, new StatFs(dataSourceHelper.getWritableDatabase().getPath()), condition);
    }

    public ShrinkResult shrinkDatabase(SqliteHelper dataSourceHelper, StatFs statFs, ShrinkTerminationCondition condition){
        MailAppDependencies.analytics(getContext()).reportShrinkStart();
        try {
            if(hasEnoughSpace(statFs, dataSourceHelper)) {
                SqliteHelper temporaryDatabaseHelper = createHelper("swap_db");
                TransferResult transferResult = new DataTransferrer<>(dataSourceHelper, temporaryDatabaseHelper, transfer).transfer(condition);
                if(TransferResult.isOk(transferResult)) {
                    if (swapDatabases(dataSourceHelper.getWritableDatabase(), temporaryDatabaseHelper.getWritableDatabase())) {
                        MailAppDependencies.analytics(getContext()).reportShrinkSuccess();
                        return ShrinkResult.OK;
                    }
                    else{
                        MailAppDependencies.analytics(getContext()).reportShrinkFail(ShrinkResult.SWAP_ERROR.toString());
                        return ShrinkResult.SWAP_ERROR;
                    }
                }
                else{
                    log.w("DB update failed");
                    // A result that is not OK is read as TransferResult.Failed to get its
                    // exception.
                    Exception throwable = ((TransferResult.Failed) transferResult).getException();
                    // A TransferException reports the class it names, and any other exception
                    // reports its own class name, but both return TRANSFER_ERROR.
                    if(throwable instanceof TransferException) {
                        MailAppDependencies.analytics(getContext()).reportShrinkFail(ShrinkResult.TRANSFER_ERROR.toString(),
                                ((TransferException) throwable).getClassFailed().getName());
                    } else {
                        MailAppDependencies.analytics(getContext()).reportShrinkFail(ShrinkResult.UNEXPECTED_TRANSFER_ERROR.toString(),
                                throwable.getClass().getName());
                    }
                    return ShrinkResult.TRANSFER_ERROR;
                }
            }
            else{
                MailAppDependencies.analytics(getContext()).reportShrinkFail(ShrinkResult.NOT_ENOUGH_SPACE.toString());
                return ShrinkResult.NOT_ENOUGH_SPACE;
            }
        } finally {
            // Runs on every return path, removing the database named "swap_db" whether or not a
            // transfer or swap happened.
            deleteDatabase2("swap_db");
        }
    }

    /**
     * Both databases are closed before their files are renamed. SwapFiles moves db1 to a ".bck"
     * backup, db2 onto db1's path, then the backup onto db2's path, and moves back or deletes
     * files if a step fails.
     */
    boolean swapDatabases(SQLiteDatabase db1, SQLiteDatabase db2) {
        lock.lock();
        try {
            closeDatabase(db1);
            closeDatabase(db2);
            return swapFiles.swap(db1.getPath(), db2.getPath());
        } finally {
            lock.unlock();
        }
    }

    public DBShrinkHelper(Context context, Transfer<TransferResult, SqliteHelper> dataTransferrer, SwapFiles swapFiles) {
        this.context = context;
        transfer = dataTransferrer;
        this.swapFiles = swapFiles;
    }

    private long getAvailableSpace(StatFs statFs) {
        return statFs.getAvailableBytes();
    }

    private Context getContext(){
        return context;
    }

    SqliteHelper createHelper(String name){
        return new SqliteHelper(context, name);
    }

    boolean deleteDatabase2(String name){
        return context.getApplicationContext().deleteDatabase(name);
    }
}

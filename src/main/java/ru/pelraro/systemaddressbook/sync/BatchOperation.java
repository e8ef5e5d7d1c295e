package ru.pelraro.systemaddressbook.sync;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import android.database.sqlite.SQLiteException;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Controller class that collects operations and applies them in a single applyBatch() call.
 */
@LogConfig(logLevel = Level.D, logTag = "BatchOperation")
final class BatchOperation {
    private final static Log log = Log.getLog(BatchOperation.class);

    /**
     * A resolver to make batch transactions on.
     */
    private final ContentResolver resolver;
    /**
     * The batch of operations.
     */
    private final ArrayList<ContentProviderOperation> operations;

    public BatchOperation(final ContentResolver resolver) {
        this.resolver = resolver;
        this.operations = new ArrayList<>();
    }

    /**
     * Executes a batch transaction, clears the batch and returns the resulting uris.
     */
    public Result execute() {
        final List<Uri> res = new ArrayList<>();
        // Skip batch operation if no operations have been queued
        if (operations.size() == 0) {
            return new Result(res);
        }

        Exception exception = null;

        try {
            // All queued operations go to the contacts authority in one call. Result uris are
            // collected in operation order.
            final ContentProviderResult[] results =
                    resolver.applyBatch(ContactsContract.AUTHORITY, operations);

            if ((results != null) && (results.length > 0)) {
                for (int i = 0; i < results.length; i++) {
                    // Update and delete results carry a count rather than a uri, so entries here
                    // can be null.
                    res.add(results[i].uri);
                }
            }
        } catch (SQLiteException e) {
            // Failures are logged and kept in the Result instead of being thrown. Callers must
            // check hasException.
            log.e("cannot read exception from parcel", e);
            exception = e;
        } catch (OperationApplicationException e) {
            log.e("storing contact data failed", e);
            exception = e;
        } catch (RemoteException e) {
            log.e("storing contact data failed", e);
            exception = e;
        } finally {
            // The batch is cleared even on failure. A failed batch is dropped, not retried, and
            // the next add starts a fresh batch.
            operations.clear();
        }

        return new Result(res, exception);
    }

    /**
     * Adds an operation into the batch.
     */
    public void add(final ContentProviderOperation cpo) {
        operations.add(cpo);
    }

    /**
     * Returns the number of operations in the current batch.
     */
    public int size() {
        return operations.size();
    }

    /**
     * Outcome of execute. It holds the uris of applied operations, which is empty if nothing ran
     * or the call failed, plus the exception, if any.
     */
    public static class Result {
        @Nullable
        private Exception exception;
        @NonNull
        private List<Uri> uris;

        public Result(@NonNull final List<Uri> uris,
                      @Nullable final Exception exception) {
            this.exception = exception;
            this.uris = uris;
        }

        public Result(final List<Uri> uris) {
            this(uris, null);
        }

        public boolean hasException() {
            return exception != null;
        }
    }
}

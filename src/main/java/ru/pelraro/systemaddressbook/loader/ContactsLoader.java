/*
 * Loads a list of rows from a content provider on a background thread, after checking
 * READ_CONTACTS, and caches the last result so it can be handed out again. Subclasses supply the
 * URI, projection, selection and sort order through the abstract getters, and turn the cursor into
 * items in convertCursor; loadInBackground calls all of them. The lifecycle overrides decide when
 * a load starts, when the cached list is delivered, and when releaseResult is called on a list
 * that is being dropped.
 */
package ru.pelraro.systemaddressbook.loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ContactsLoader")
public abstract class ContactsLoader<T> extends AsyncTaskLoader<List<T>> {
    private final static Log log = Log.getLog(ContactsLoader.class);

    /**
     * Last list passed to deliverResult; onStartLoading hands it out again instead of querying,
     * and onReset releases and clears it.
     */
    private List<T> data = null;

    public ContactsLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(List<T> data) {
        // A list that arrives after the loader was reset is passed to the release hook.
        if (isReset() && data != null) {
            releaseResult(data);
        }

        List<T> oldData = this.data;
        this.data = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        // The previous list is released only when it is a different object, so redelivering the
        // cached list from onStartLoading does not release it.
        if (oldData != null && oldData != data) {
            releaseResult(oldData);
        }
    }

    @Override
    public List<T> loadInBackground() {
        // Without the permission no query runs and an empty list is returned.
        if (!hasPermission(getContext(),
                Manifest.permission.READ_CONTACTS)) {
            return Collections.emptyList();
        }

        // No selection arguments are passed, so getSelection must contain literal values only.
        final Cursor cursor = getContext().getContentResolver().query(
                getContentUri(),
                getProjection(),
                getSelection(),
                null,
                getSortOrder());

        final List<T> data = new ArrayList<>();

        // A null cursor, or an exception from convertCursor before addAll runs, leaves the result
        // empty; the cursor is closed in either case.
        if (cursor != null) {
            try {
                data.addAll(convertCursor(cursor));
            } catch (Exception e) {
                log.e("Exception when converting cursor to list", e);
            } finally {
                cursor.close();
            }
        }

        return data;
    }

    @Override
    public void onCanceled(List<T> data) {
        // A result from a cancelled load is never delivered, so it is released here.
        super.onCanceled(data);
        releaseResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        if (data != null) {
            releaseResult(data);
            data = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Cached data is delivered at once without a new query; a load starts only when nothing is
        // cached.
        if (data != null) {
            deliverResult(data);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    private boolean hasPermission(final Context context, final String permission) {
        boolean permissionResult = true;
        int result = ContextCompat.checkSelfPermission(context, permission);
        // Only PERMISSION_DENIED counts as refused; any other result is treated as granted.
        if (result == PackageManager.PERMISSION_DENIED) {
            permissionResult = false;
        }
        return permissionResult;
    }

    /**
     * Runs on the loader's background thread with the cursor before its first row; the base class
     * closes the cursor afterwards.
     */
    protected abstract Collection<T> convertCursor(final Cursor cursor);

    protected abstract String[] getProjection();

    protected abstract String getSelection();

    protected abstract String getSortOrder();

    protected abstract Uri getContentUri();

    /**
     * Hook for freeing a list that will no longer be delivered; does nothing by default.
     */
    protected void releaseResult(final List<T> data) {

    }
}

package ru.pelraro.ui.attachmentsgallery;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.Detachable;

/**
 * An AsyncTask that holds its fragment only while attached; the result reaches the fragment through
 * {@link #onComplete} only if it is still attached.
 */
public abstract class AsyncTaskDetachable<Params, Progress, Result, T> extends AsyncTask<Params, Progress, Result>
        implements Detachable<T> {

    private static final long serialVersionUID = 2413462212413256361L;

    @Nullable
    private transient T fragment;

    protected AsyncTaskDetachable(T fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public T getFragment() {
        return fragment;
    }

    @Override
    public void onAttach(T parent) {
        fragment = parent;
    }

    @Override
    public void onDetach() {
        fragment = null;
    }

    @Override
    public boolean isEmpty() {
        return fragment == null;
    }

    @Override
    protected void onPostExecute(Result result) {
        T current = fragment;
        if (current != null) {
            onComplete(current, result);
        }
    }

    protected abstract void onComplete(@NonNull T fragment, Result result);
}

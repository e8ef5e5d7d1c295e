/*
 * Base loader that keeps the last result it delivered and passes each result leaving its keeping
 * to releaseResult, an empty hook that subclasses override to free resources. Starting redelivers
 * the kept result if there is one, otherwise it forces a background load. Stopping cancels the
 * load. Reset stops the loader, then releases and drops the kept result.
 */
package ru.pelraro.logic.content;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class AbstractAsyncLoader<D> extends AsyncTaskLoader<D> {
    private D releaseTarget;

    public AbstractAsyncLoader(Context context) {
        super(context);
    }

    protected void releaseResult(D result) {
    }

    @Override
    public void onCanceled(D result) {
        super.onCanceled(result);
        releaseResult(result);
    }

    @Override
    public void deliverResult(D result) {
        if (isReset() && result != null) {
            releaseResult(result);
        }
        // Kept so that a later start can redeliver it without reloading, and so that reset can
        // release it.
        this.releaseTarget = result;
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (releaseTarget != null) {
            releaseResult(releaseTarget);
            releaseTarget = null;
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onStartLoading() {
        if (releaseTarget != null) {
            deliverResult(releaseTarget);
        } else {
            forceLoad();
        }
    }

}

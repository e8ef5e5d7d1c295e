/*
 * Turns the result of an asynchronous filter load into the start of a sync, so every outcome ends
 * in exactly one createSyncObserver call. Only a successful load also stores the loaded accessor
 * in the shared wrapper. Failure, cancellation and errors fall back to a default accessor with all
 * group filters off and leave the wrapper untouched.
 */
package ru.pelraro.logic.pushfilters;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;
import ru.pelraro.logic.sync.LockingSyncObserver;
import ru.pelraro.mailbox.cmd.ObservableFuture;

public class LoadFiltersObserver<T> implements ObservableFuture.Observer<AsyncDbHandler.CommonResponse<PushFilterEntity, Integer>> {

    private final LockingSyncObserver<T> mSyncObserverWrapper;
    private final DefaultSyncCommandBuilder.FiltersAccessorWrapper mFiltersAccessorWrapper;

    public LoadFiltersObserver(LockingSyncObserver<T> syncObserverWrapper,
                               DefaultSyncCommandBuilder.FiltersAccessorWrapper filtersAccessorWrapper) {
        mSyncObserverWrapper = syncObserverWrapper;
        mFiltersAccessorWrapper = filtersAccessorWrapper;
    }

    @Override
    public void onDone(AsyncDbHandler.CommonResponse<PushFilterEntity, Integer> response) {
        if (DatabaseCommandBase.statusOK(response)) {
            // The cast relies on the load command putting a FilterAccessor in the response object.
            FilterAccessor accessor = (FilterAccessor) response.getObj();
            mFiltersAccessorWrapper.setFilterAccessor(accessor);
            mSyncObserverWrapper.createSyncObserver(accessor);
        } else {
            mSyncObserverWrapper.createSyncObserver(new FilterAccessor());
        }
    }

    @Override
    public void onCancelled() {
        mSyncObserverWrapper.createSyncObserver(new FilterAccessor());
    }

    @Override
    public void onError(Exception e) {
        mSyncObserverWrapper.createSyncObserver(new FilterAccessor());
    }
}

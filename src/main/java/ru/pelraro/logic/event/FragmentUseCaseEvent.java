/*
 * Base class for events tied to a fragment that run a use case and pass its results to the
 * fragment through a caching listener. access builds the use case and subscribes this event to it.
 * If an older use case exists, access first releases it and clears the cache. handle sends calls
 * to a freshly wrapped listener for the current fragment. On reattach the cache replays the last
 * value and the existing use case is resubscribed, and on detach the use case is released.
 */
package ru.pelraro.logic.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.eventcache.EventDataCache;
import ru.pelraro.logic.usecase.UseCase;
import ru.pelraro.util.log.Log;

public abstract class FragmentUseCaseEvent<F extends Fragment & AccessibilityErrorDelegateProvider & AccessorComponentProvider, L, U extends UseCase<L>>
        extends FragmentAccessEvent<F, L> {

    private static final long serialVersionUID = -424094483113466822L;
    /**
     * Every field here is transient, so none of this state is serialized with the event.
     */
    private final transient EventDataCache<L> cache;
    private final transient Log log = Log.getLog(this);
    @Nullable
    private transient U useCase;

    public FragmentUseCaseEvent(F fragment, EventDataCache<L> cache) {
        super(fragment);
        this.cache = cache;
    }

    @Override
    public void access(AccessCallBackHolder accessibilityController) throws AccessibilityException {
        // The old use case is released and the cache cleared, so the next result from the new use
        // case is always delivered and not suppressed as equal to a stale one.
        if (useCase != null) {
            useCase.release();
            cache.clear(log);
        }
        useCase = createUseCase(accessibilityController, getDataManagerOrThrow());
        useCase.subscribe(this);
    }

    @Override
    public void handle(DataManager.Call<L> callback) {
        // Results that arrive while no fragment is attached are dropped.
        if (getOwner() != null) {
            L callbackHandler = getCallHandler(getOwner());
            callback.call(callbackHandler);
        }
    }

    @Override
    public void onDetach() {
        if (useCase != null) {
            useCase.release();
        }
        super.onDetach();
    }

    @Override
    protected void onAccess(@NonNull F fragment) {
        fragment.getAccessorComponent().dispatchEvent(this);
    }

    @NonNull
    @Override
    protected L getCallHandler(@NonNull F fragment) {
        // Each call wraps a new listener, so the cache wrapper decides whether the fragment is
        // actually notified.
        L listener = createListener(fragment);
        return cache.wrap(log, listener);
    }

    @Override
    public void onAttach(F f) {
        super.onAttach(f);
        // The last cached value, if any, is replayed to the newly attached fragment before the use
        // case is resubscribed.
        cache.notifyCachedValue(log, createListener(f));
        if (useCase != null) {
            useCase.subscribe(this);
        }
    }

    protected abstract L createListener(@NonNull F fragment);

    protected abstract U createUseCase(AccessCallBackHolder accessibilityController, DataManager dataManager);

    @Nullable
    protected U getUseCase() {
        return useCase;
    }
}

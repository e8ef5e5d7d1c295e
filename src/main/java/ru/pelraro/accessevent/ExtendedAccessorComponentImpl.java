/*
 * Creates, dispatches and tracks access events. createAndDispatchEvent goes through the
 * superclass's detachable watcher, whose obtainReusable receives a function that builds the event
 * and starts its access. dispatchEvent starts access directly. removeAccessEvent later takes an
 * event out of the watcher.
 */
package ru.pelraro.accessevent;

import androidx.annotation.NonNull;

import java.io.Serializable;

import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.BaseAccessEvent;
import ru.pelraro.logic.content.Detachable;
import ru.pelraro.logic.content.DetachableWatcher;
import ru.pelraro.logic.content.EventCreator;
import ru.pelraro.ui.fragments.mailbox.AccessorComponentImpl;
import ru.pelraro.utils.Function;

public class ExtendedAccessorComponentImpl extends AccessorComponentImpl<AccessibilityErrorDelegateProvider> implements ExtendedAccessorComponent {

    public ExtendedAccessorComponentImpl(@NonNull final Class<?> klass) {
        super(klass);
    }

    @Override
    public <T extends AccessibilityErrorDelegateProvider, C, E extends BaseAccessEvent<T, C>, F, P extends Serializable> E createAndDispatchEvent(
            final T target, final Class<F> target2, final P params, final EventCreator<T, P, E> eventCreator) {
        // The event is built only inside the function, so creation and dispatch happen only when
        // obtainReusable applies it; the result is cast to E unchecked.
        return (E) ((DetachableWatcher) getDetachableWatcher()).obtainReusable(target, target2,
                params, new Function<P, Detachable<T>>() {
                    @Override
                    public Detachable<T> apply(P params) {
                        // Creates the event and hands it to the accessor.
                        E event = eventCreator.create(target, params);
                        // The event is passed both as what is accessed and as its own callback.
                        getAccessor().accessWithCallBack(event, event);
                        return event;
                    }
                });
    }

    @Override
    public void dispatchEvent(BaseAccessEvent event) {
        // Same access call without the watcher, so an event sent here is not obtained through
        // obtainReusable.
        getAccessor().accessWithCallBack(event, event);
    }

    @Override
    public void notifyAccessed(BaseAccessEvent event) {
        executeAccessEvent(event);
    }

    @Override
    public void removeAccessEvent(BaseAccessEvent event) {
        getDetachableWatcher().removeDetachable(event);
    }
}

package ru.pelraro.accessevent;

import java.io.Serializable;

import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.BaseAccessEvent;
import ru.pelraro.logic.content.EventCreator;
import ru.pelraro.ui.fragments.mailbox.AccessorComponent;

/**
 * Accessor component that can also build access events and dispatch them through the accessor.
 */
public interface ExtendedAccessorComponent extends AccessorComponent {

    <T extends AccessibilityErrorDelegateProvider, C, E extends BaseAccessEvent<T, C>, F, P extends Serializable> E createAndDispatchEvent(T target, Class<F> target2, P p, EventCreator<T, P, E> eventCreator);

    /**
     * Raw BaseAccessEvent type, so no generic checks apply to what is dispatched.
     */
    void dispatchEvent(BaseAccessEvent baseAccessEvent);

    /**
     * The event's access went through; it stays registered until it completes.
     */
    void notifyAccessed(BaseAccessEvent event);

    /**
     * The event completed, so the watcher lets it go.
     */
    void removeAccessEvent(BaseAccessEvent event);
}

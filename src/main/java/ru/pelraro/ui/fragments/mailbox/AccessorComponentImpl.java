/*
 * Tracks detachables for an owner of type T through a DetachableWatcher, and runs access events
 * through a SimpleAccessor that can be attached and detached. An event runs only while an accessor
 * is attached, and it is registered in the watcher, with its recoverability, before the access
 * starts. bindOwner attaches everything tracked to the owner using the saved state, and saveState
 * writes the watcher's state back into a bundle.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.AccessStateVisitorAcceptor;
import ru.pelraro.logic.content.BaseAccessEvent;
import ru.pelraro.logic.content.Detachable;
import ru.pelraro.logic.content.DetachableWatcher;
import ru.pelraro.logic.content.Recoverable;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.content.SingleDetach;
import ru.pelraro.util.log.Log;

public class AccessorComponentImpl<T> implements AccessorComponent, AccessStateVisitorAcceptor, AccessEventOwnerHolder<T> {
    private final static Log LOG = Log.getLog(AbstractAccessFragment.class);

    private final DetachableWatcher<T> detachableWatcher;
    /**
     * Null whenever no accessor is attached, both before attachAccessor and after detachAccessor.
     */
    private SimpleAccessor accessor;

    public AccessorComponentImpl(Class<?> logTag) {
        detachableWatcher = new DetachableWatcher<>(logTag);
    }

    private void executeEvent(BaseAccessEvent event, SingleDetach singleDetach) {
        // With no accessor attached, the event is logged as a warning and dropped, and it is not
        // registered with the watcher.
        if (accessor == null) {
            LOG.w("Event '" + event + "' tries to be executed while accessor component is detached");
            return;
        }
        // Registers the event before the access starts, so the watcher already tracks it when the
        // callback arrives.
        detachableWatcher.addDetachableWithOptions(event, singleDetach, event.isRecoverable());
        // The event acts both as the thing accessed and as its own callback.
        accessor.accessWithCallBack(event, event);
    }

    @Override
    public void removeAll() {
        // Detaches everything and then clears the tracked set, whereas clearDetachables only
        // detaches.
        detachableWatcher.detachAll();
        detachableWatcher.clearDetachables();
    }

    @Override
    public void acceptVisitor(AccessStateVisitorAcceptor.Visitor visitor) {
        detachableWatcher.acceptVisitor(visitor);
    }

    @Override
    public void processIntent(Intent intent, TransitionDetachableFactory factory) {
        detachableWatcher.attachFromIntent(intent, factory);
    }

    @Override
    public void addDetachable(Detachable detachable, SingleDetach singleDetach) {
        // Plain detachables added here are always registered as recoverable.
        detachableWatcher.addDetachableWithOptions(detachable, singleDetach, new Recoverable.True());
    }

    @Override
    public void removeDetachable(Detachable detachable) {
        detachableWatcher.addDetachable(detachable);
    }

    @Override
    public void bindOwner(T owner, @Nullable Bundle savedInstanceState) {
        detachableWatcher.attachAll(owner, savedInstanceState);
    }

    @Deprecated
    @Override
    public void removeDetachableLegacy(Detachable detachable) {
        detachableWatcher.removeDetachable(detachable);
    }

    @Override
    public void executeAccessEvent(BaseAccessEvent event) {
        // Events started through this entry point are registered with SingleDetach.False.
        executeEvent(event, new SingleDetach.False());
    }


    public void attachAccessor(SimpleAccessor sa) {
        accessor = sa;
    }

    public void detachAccessor() {
        accessor = null;
    }

    public void clearDetachables() {
        detachableWatcher.detachAll();
    }

    protected SimpleAccessor getAccessor() {
        return accessor;
    }

    protected DetachableWatcher<T> getDetachableWatcher() {
        return detachableWatcher;
    }

    public void saveState(Bundle savedInstanceState) {
        detachableWatcher.saveState(savedInstanceState);
    }
}

/*
 * Combines several undoables into one that can be executed or flushed as a unit. Each added child
 * gets a private inner listener, and the group reports "prepared" to its own observers only after
 * that many prepare events have arrived. Execute and flush both act on every child first, then
 * notify the group's observers. Copy-on-write lists let children and observers change while a loop
 * is running.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Groups several undoables in one to be able handle as one
 */
public class UndoableGroup implements Undoable {

    private final Context context;
    private final List<Undoable> undoables = new CopyOnWriteArrayList<>();
    private final List<UndoPreparedListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts prepare events from children; it only grows, and is compared against the current
     * child count.
     */
    private AtomicInteger preparedCount = new AtomicInteger(0);

    /**
     * A single shared listener instance is registered on every child.
     */
    private final UndoPreparedListener innerListener = new InnerUndoListener();

    public UndoableGroup(@NonNull Context context) {
        this.context = context;
    }

    private void notifyUndoCancelled() {
        for (UndoPreparedListener listener : listeners) {
            listener.onUndoCancelled();
        }
    }

    private void notifyUndoPrepared() {
        for (UndoPreparedListener listener : listeners) {
            listener.onUndoPrepared();
        }
    }

    private void notifyUndoRun() {
        for (UndoPreparedListener listener : listeners) {
            listener.onUndoRun(context);
        }
    }

    @Override
    public void execute2() {
        for (Undoable undoable : undoables) {
            undoable.execute2();
        }
        // Observers hear that undo ran only after every child has executed.
        notifyUndoRun();
    }

    @Override
    public void flush() {
        for (Undoable undoable : undoables) {
            undoable.flush();
        }
        // Flushing reports cancellation to the group's observers even when there are no children.
        notifyUndoCancelled();
    }

    public void addUndoable(@NonNull Undoable undoable) {
        undoables.add(undoable);
        // Registering here links the child's prepare events to this group's counter.
        undoable.registerObserver(innerListener);
    }

    @Override
    public void registerObserver(UndoPreparedListener undoPreparedListener) {
        listeners.add(undoPreparedListener);
    }

    @Override
    public void unregisterObserver(UndoPreparedListener undoPreparedListener) {
        listeners.remove(undoPreparedListener);
    }

    /**
     * Like a single undoable, the group lets go of its observers.
     */
    @Override
    public void notifyObservers() {
        // Here notifying means dropping every observer, matching what UndoableImpl does.
        listeners.clear();
    }

    private class InnerUndoListener implements UndoPreparedListener {
        @Override
        public void onUndoPrepared() {
            // With three children, the first two events raise the count to 1 and 2; the third
            // reaches 3 == size and fires the group event. Adding a child later raises the target
            // the count must match.
            if (preparedCount.incrementAndGet() == undoables.size()) {
                notifyUndoPrepared();
            }
        }

        @Override
        public void onUndoCancelled() {

        }

        @Override
        public void onUndoRun(@NonNull Context context) {

        }

        private static final long serialVersionUID = 5297254827592246249L;
    }
}

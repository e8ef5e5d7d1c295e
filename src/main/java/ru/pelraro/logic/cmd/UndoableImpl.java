/*
 * Undoable backed by a database undo record of a given entry type. setHolder supplies the record
 * and fires "prepared" to observers; execute2 fires "run" and then replays the record with an
 * UndoDbCmd through the RequestArbiter. flush discards the record, fires "cancelled" and drops
 * every observer. The observer list is guarded by a ReentrantLock for registration and
 * notification.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.UndoDbCmd;
import ru.pelraro.data.cmd.database.UndoHolder;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * Default {@link Undoable} implementation working with DB and different types of undo entries
 */
@LogConfig(logTag = "UndoableImpl", logLevel = Level.V)
public class UndoableImpl<T> implements Undoable {

    /**
     * The entry type passed to UndoDbCmd so it knows which kind of undo records to restore.
     */
    private final Class<T> type;
    /**
     * Null until setHolder gets a non-null record and again after flush; while null, execute2 does
     * nothing.
     */
    private UndoHolder holder;
    private final List<UndoPreparedListener> listeners;
    private final Lock lock;
    private final Context context;

    public static final Log log = Log.getLog(UndoableImpl.class);

    public UndoableImpl(Context context, Class<T> undoEntryType) {
        this.type = undoEntryType;
        this.listeners = new ArrayList<>();
        this.lock = new ReentrantLock();
        this.context = context;
    }

    private void notifyUndoCancelled() {
        try {
            lock.lock();
            // Listeners are called newest-first, while the lock is held, so a callback here should
            // not expect another thread to register meanwhile.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onUndoCancelled();
            }
        } finally {
            lock.unlock();
        }
    }

    private void notifyUndoPrepared() {
        try {
            lock.lock();
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onUndoPrepared();
            }
        } finally {
            lock.unlock();
        }
    }

    private void notifyUndoRun() {
        try {
            lock.lock();
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onUndoRun(context);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void notifyObservers() {
        try {
            lock.lock();
            listeners.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void execute2() {
        log.d("Undo executed");
        if (holder != null) {
            // Observers are told before the database undo command is created and executed.
            notifyUndoRun();
            UndoDbCmd<T, ?> undoDbCmd = new UndoDbCmd<>(context, type, holder);
            // The arbiter is looked up from the context on every execute rather than stored.
            RequestArbiter arbiter = Locator.locate(context, RequestArbiter.class);
            undoDbCmd.execute(arbiter);
        }
    }

    @Override
    public void flush() {
        log.d("Undo flushed");
        // Clearing the holder first makes any later execute2 a no-op, so a flushed change can
        // never be undone.
        holder = null;
        if (!listeners.isEmpty()) {
            // Cancelled is sent before the list is cleared, so current observers still hear it;
            // with no observers both steps are skipped.
            notifyUndoCancelled();
            notifyObservers();
        }
    }

    @Override
    public void registerObserver(UndoPreparedListener undoPreparedListener) {
        try {
            lock.lock();
            // Null listeners and duplicates (by equals) are ignored, so each listener is notified
            // at most once per event.
            if (undoPreparedListener != null && !listeners.contains(undoPreparedListener)) {
                listeners.add(undoPreparedListener);
            }
        } finally {
            lock.unlock();
        }
    }

    public void setHolder(UndoHolder holder) {
        // A null holder is ignored, so an existing record is never cleared this way; each non-null
        // call replaces the record and notifies again.
        if (holder != null) {
            this.holder = holder;
            if (!listeners.isEmpty()) {
                notifyUndoPrepared();
            }
        }
    }

    @Override
    public void unregisterObserver(UndoPreparedListener undoPreparedListener) {
        try {
            lock.lock();
            listeners.remove(undoPreparedListener);
        } finally {
            lock.unlock();
        }
    }
}

/*
 * Fans each undo-preparation event out to every listener in a collection. Each of the three
 * callbacks is forwarded in the collection's iteration order.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class UndoPreparedCompositeListener implements UndoPreparedListener {

    private final Collection<UndoPreparedListener> mListeners;

    public UndoPreparedCompositeListener(@NotNull Collection<UndoPreparedListener> listeners) {
        // The collection reference is kept as is, so later additions or removals by the caller
        // change who is notified.
        mListeners = listeners;
    }

    @Override
    public void onUndoCancelled() {
        for (UndoPreparedListener listener : mListeners) {
            listener.onUndoCancelled();
        }
    }

    @Override
    public void onUndoPrepared() {
        for (UndoPreparedListener listener : mListeners) {
            listener.onUndoPrepared();
        }
    }

    @Override
    public void onUndoRun(@NonNull Context context) {
        for (UndoPreparedListener listener : mListeners) {
            // The same context is handed to every listener in turn.
            listener.onUndoRun(context);
        }
    }
}

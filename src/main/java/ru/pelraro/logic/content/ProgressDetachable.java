/*
 * Delivers progress values to a detachable target on the main thread. updateProgress posts a
 * message with what 1 to this main-looper Handler, and handleMessage forwards it to
 * onProgressUpdate only while a target is attached. Because the target is transient, it is null
 * after deserialization until onAttach.
 */
package ru.pelraro.logic.content;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.mailbox.cmd.ProgressListener;

public abstract class ProgressDetachable<V, T> extends Handler implements ProgressListener<T>, Detachable<V>, Serializable {

    private static final long serialVersionUID = -6980638825227485495L;

    private transient V target;

    public ProgressDetachable(V target) {
        super(Looper.getMainLooper());
        this.target = target;
    }

    @Override
    public void handleMessage(Message message) {
        // Updates that arrive while detached are dropped and not replayed on reattach.
        if (message.what != 1 || target == null) {
            return;
        }
        onProgressUpdate((T) message.obj);
    }

    @Override
    public void updateProgress(T progress) {
        // Discards an undelivered older update so only the newest one reaches the target. If 10
        // and then 20 are posted before the main thread runs, only 20 is delivered.
        if (hasMessages(1)) {
            removeMessages(1);
        }
        sendMessage(obtainMessage(1, progress));
    }

    protected abstract void onProgressUpdate(T value);

    @Nullable
    protected V getProgressTarget() {
        return target;
    }

    @Override
    public boolean isEmpty() {
        return getProgressTarget() == null;
    }

    @Override
    public void onAttach(@NonNull V target) {
        this.target = target;
    }

    @Override
    public void onDetach() {
        this.target = null;
    }

}

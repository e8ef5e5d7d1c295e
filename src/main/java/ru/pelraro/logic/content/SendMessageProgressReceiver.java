/*
 * Holds at most one listener and the latest non-null send status, passing updates from the sending
 * side on to the UI. A listener added late is given the stored status at once, so it catches up
 * without waiting for the next update.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.ProgressListener;

public class SendMessageProgressReceiver implements ProgressListener<SendMessageProgressDetachableStatus> {

    @Nullable
    private transient ProgressListener<SendMessageProgressDetachableStatus> listener;
    @Nullable
    private transient SendMessageProgressDetachableStatus status;

    public void addListener(ProgressListener<SendMessageProgressDetachableStatus> l) {
        this.listener = l;
        if (status == null) {
            return;
        }
        l.updateProgress(status);
    }

    /**
     * Clears only when the same instance is passed, so removing a stale listener cannot detach a
     * newer one.
     */
    public void removeListener(ProgressListener<SendMessageProgressDetachableStatus> l) {
        if (listener == l) {
            listener = null;
        }
    }

    @Override
    public void updateProgress(SendMessageProgressDetachableStatus status) {
        // A null status is still forwarded to the listener but never overwrites the stored one.
        if (status != null) {
            this.status = status;
        }
        if (listener == null) {
            return;
        }
        listener.updateProgress(status);
    }

    public void clearStatus() {
        this.status = null;
    }
}

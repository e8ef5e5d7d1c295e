package ru.pelraro.libverify.internal;

import android.content.Context;

/**
 * An SMS retriever result kept until the app is active again.
 */
public class PendingSmsRetrieverResult {
    private final Context context;
    private final int status;
    private final String message;
    private final long timestamp;

    public PendingSmsRetrieverResult(Context context, int status, String message, long timestamp) {
        this.context = context.getApplicationContext();
        this.status = status;
        this.message = message;
        this.timestamp = timestamp;
    }

    public Context getContext() {
        return context;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

/*
 * Immutable per-call options for building a send notification: priority, count, tag, draft,
 * persistent, quiet and silent flags, plus an optional NotificationCompat builder. Callers
 * configure a NotificationContextBuilder and call build, which copies every field into a new
 * instance. createDefault is an unconfigured build: zero priority and count, null tag and builder,
 * and all flags false.
 */
package ru.pelraro.logic.sendmessage;

import androidx.core.app.NotificationCompat;

public class NotificationContext {

    private final NotificationCompat.Builder builder;
    private final int priority;
    private final int count;
    private final boolean persistent;
    private final String tag;
    private final boolean draft;
    private final boolean quiet;
    private final boolean silent;

    /**
     * Package-private, so outside code must go through newBuilder. Fields are copied one by one,
     * so later setter calls on the builder don't change a context already built.
     */
    NotificationContext(NotificationContextBuilder builder) {
        this.draft = builder.draft;
        this.silent = builder.silent;
        this.persistent = builder.persistent;
        this.quiet = builder.quiet;
        this.count = builder.count;
        this.priority = builder.priority;
        this.tag = builder.tag;
        // Only the builder reference is copied, so the NotificationCompat.Builder object itself
        // stays shared with the caller.
        this.builder = builder.builder;
    }

    public static NotificationContextBuilder newBuilder() {
        return new NotificationContextBuilder();
    }

    public static NotificationContext createDefault() {
        return newBuilder().build();
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public int getPriority() {
        return priority;
    }

    public int getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Read by the waiting-type builder to choose the draft or plain title.
     */
    public boolean getDraft() {
        return draft;
    }

    public boolean getPersistent() {
        return persistent;
    }

    public boolean getQuiet() {
        return quiet;
    }

    public boolean getSilent() {
        return silent;
    }

    /**
     * Mutable and chainable, with each setter returning this. build may be called again to get
     * further contexts from its current values.
     */
    public static class NotificationContextBuilder {

        private NotificationCompat.Builder builder;
        private int priority;
        private int count;
        private boolean persistent;
        private boolean draft;
        private String tag;
        private boolean quiet;
        private boolean silent;

        public NotificationContext build() {
            return new NotificationContext(this);
        }

        public NotificationContextBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public NotificationContextBuilder setBuilder(NotificationCompat.Builder builder) {
            this.builder = builder;
            return this;
        }

        public NotificationContextBuilder setDraft(boolean draft) {
            this.draft = draft;
            return this;
        }

        /**
         * This is a one-way setter with no argument, so persistent can be switched on but never
         * reset to false on the same builder.
         */
        public NotificationContextBuilder markPersistent() {
            this.persistent = true;
            return this;
        }

        public NotificationContextBuilder setQuiet(boolean quiet) {
            this.quiet = quiet;
            return this;
        }

        public NotificationContextBuilder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public NotificationContextBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public NotificationContextBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

}

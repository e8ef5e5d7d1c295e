package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Outcome of a command. Each nested class is one outcome; callers tell them apart by class and
 * read the value the status carries through getData().
 */
public class CommandStatus<V> implements Serializable {

    @Nullable
    private final V mData;

    public CommandStatus() {
        this(null);
    }

    public CommandStatus(@Nullable V data) {
        mData = data;
    }

    public V getData() {
        return mData;
    }

    public boolean hasData() {
        return mData != null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{data=" + mData + '}';
    }

    public static class OK<V> extends CommandStatus<V> {
        public OK() {
        }

        public OK(V data) {
            super(data);
        }
    }

    public static class ERROR<V> extends CommandStatus<V> {
        public ERROR() {
        }

        public ERROR(V data) {
            super(data);
        }
    }

    public static class NOT_EXECUTED<V> extends CommandStatus<V> {
        public NOT_EXECUTED() {
        }

        public NOT_EXECUTED(V data) {
            super(data);
        }
    }

    public static class NOT_COMPLETED<V> extends CommandStatus<V> {
        public NOT_COMPLETED() {
        }

        public NOT_COMPLETED(V data) {
            super(data);
        }
    }

    public static class CANCELLED<V> extends CommandStatus<V> {
        public CANCELLED() {
        }

        public CANCELLED(V data) {
            super(data);
        }
    }

    public static class NOT_MODIFIED<V> extends CommandStatus<V> {
        public NOT_MODIFIED() {
        }

        public NOT_MODIFIED(V data) {
            super(data);
        }
    }

    /**
     * An error whose value is a message for the user.
     */
    public static class SIMPLE_ERROR<V> extends ERROR<V> {
        public SIMPLE_ERROR() {
        }

        public SIMPLE_ERROR(V message) {
            super(message);
        }
    }

    /**
     * An error that carries the HTTP status code of the response.
     */
    public static class ERROR_WITH_STATUS_CODE extends ERROR<Integer> {
        public ERROR_WITH_STATUS_CODE(int statusCode) {
            super(statusCode);
        }
    }
}

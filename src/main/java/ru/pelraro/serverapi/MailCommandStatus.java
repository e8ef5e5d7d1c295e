package ru.pelraro.serverapi;

import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NoAuthInfo;

/**
 * Statuses of the mail server API; each nested class is one outcome, told apart by class.
 */
public class MailCommandStatus<V> extends CommandStatus<V> {

    protected MailCommandStatus() {
    }

    protected MailCommandStatus(V value) {
        super(value);
    }

    /**
     * The folder (its id is the value) no longer exists on the server.
     */
    public static class ERROR_FOLDER_NOT_EXIST extends ERROR<Long> {
        public ERROR_FOLDER_NOT_EXIST(Long folderId) {
            super(folderId);
        }
    }

    /**
     * The account has to be used over IMAP; the value describes the provider, if known.
     */
    public static class SWITCH_TO_IMAP<V> extends ERROR<V> {
        public SWITCH_TO_IMAP() {
        }

        public SWITCH_TO_IMAP(V providerInfo) {
            super(providerInfo);
        }
    }

    public static class IMAP_ACTIVATION_NOT_READY<V> extends ERROR<V> {
        public IMAP_ACTIVATION_NOT_READY() {
        }
    }

    public static class EMPTY_RESULT_ERROR<V> extends ERROR<V> {
        public EMPTY_RESULT_ERROR() {
        }
    }

    /**
     * The message does not exist; the value identifies it.
     */
    public static class NO_MSG<V> extends ERROR<V> {
        public NO_MSG() {
        }

        public NO_MSG(V value) {
            super(value);
        }
    }

    public static class NO_BODY<V> extends ERROR<V> {
        public NO_BODY() {
        }

        public NO_BODY(V value) {
            super(value);
        }
    }

    public static class NO_HEADER<V> extends ERROR<V> {
        public NO_HEADER() {
        }

        public NO_HEADER(V value) {
            super(value);
        }
    }

    public static class MESSAGE_NOT_EXIST<V> extends ERROR<V> {
        public MESSAGE_NOT_EXIST() {
        }

        public MESSAGE_NOT_EXIST(V value) {
            super(value);
        }
    }

    public static class ERROR_DATE_RANGE<V> extends ERROR<V> {
        public ERROR_DATE_RANGE() {
        }
    }

    public static class ERROR_ATTACH_NOT_FOUND<V> extends ERROR<V> {
        public ERROR_ATTACH_NOT_FOUND() {
        }

        public ERROR_ATTACH_NOT_FOUND(V value) {
            super(value);
        }
    }

    public static class ATTEMPTS_EXCEEDED<V> extends ERROR<V> {
        public ATTEMPTS_EXCEEDED() {
        }
    }

    /**
     * A simple error whose value is the text for the user, with a tag naming the error.
     */
    public static class EXPANDED_SIMPLE_ERROR extends SIMPLE_ERROR<String> {
        private final String tag;

        public EXPANDED_SIMPLE_ERROR(String message, String tag) {
            super(message);
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * The server asks to repeat the request (identified by uid) after retryAfter seconds.
     */
    public static class WAIT_AND_RETRY extends CommandStatus<String> {
        private final long retryAfter;

        public WAIT_AND_RETRY(String uid, long retryAfter) {
            super(uid);
            this.retryAfter = retryAfter;
        }

        public long getRetryAfter() {
            return retryAfter;
        }
    }

    public static class NO_AUTH_TWO_STEP_REQUIRED<T> extends NetworkCommandStatus.NO_AUTH<T> {
        public NO_AUTH_TWO_STEP_REQUIRED(NoAuthInfo noAuthInfo) {
            super(noAuthInfo);
        }
    }

    public static class NO_AUTH_BIND_REQUIRED<T> extends NetworkCommandStatus.NO_AUTH<T> {
        public NO_AUTH_BIND_REQUIRED(NoAuthInfo noAuthInfo) {
            super(noAuthInfo);
        }
    }

    /**
     * Simple errors that the send screen recognises by their stored id.
     */
    public enum SimpleErrorStatusFactory {
        INVALID_SEND_DATE;

        @Nullable
        public static SimpleErrorStatusFactory get(@Nullable Object id) {
            if (id == null) {
                return null;
            }
            for (SimpleErrorStatusFactory factory : values()) {
                if (factory.name().equals(String.valueOf(id)) || String.valueOf(factory.ordinal()).equals(String.valueOf(id))) {
                    return factory;
                }
            }
            return null;
        }
    }
}

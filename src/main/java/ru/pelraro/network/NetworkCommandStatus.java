/*
 * Defines the statuses a network command can end with, as nested subclasses of CommandStatus that
 * each carry an optional value. NOT_EXIST is a BAD_REQUEST whose error code is fixed to
 * "not_exist". BAD_SESSION and NO_AUTH share a private base that stores a NoAuthInfo and passes
 * null as the status value. NO_AUTH_MULTIPLE carries a whole list of NoAuthInfo.
 */
package ru.pelraro.network;

import java.util.List;

import ru.pelraro.mailbox.cmd.CommandStatus;

public class NetworkCommandStatus<V> extends CommandStatus<V> {
    private NetworkCommandStatus() {
    }

    private NetworkCommandStatus(V value) {
        super(value);
    }

    /**
     * The value is always the string "not_exist", set by the only constructor.
     */
    public static class NOT_EXIST extends BAD_REQUEST<String> {
        public NOT_EXIST() {
            super("not_exist");
        }
    }

    /**
     * Both constructors pass straight through to the inherited ERROR status, with or without an
     * error code.
     */
    public static class BAD_REQUEST<V> extends ERROR<V> {

        public BAD_REQUEST(V errorCode) {
            super(errorCode);
        }

        public BAD_REQUEST() {
            super();
        }
    }

    public static class AUTH_CANCELLED<V> extends CommandStatus<V> {

    }

    public static class ERROR_INVALID_LOGIN extends CommandStatus<String> {

        public ERROR_INVALID_LOGIN(String value) {
            super(value);
        }

        /**
         * The no-argument form leaves the status value null.
         */
        public ERROR_INVALID_LOGIN() {
            super(null);
        }
    }

    public static class REDIRECT<V> extends CommandStatus<V> {

        public REDIRECT() {
            super();
        }

        public REDIRECT(V value) {
            super(value);
        }

    }

    public static class ERROR_RETRY_LIMIT_EXCEEDED<V> extends CommandStatus<V> {

        public ERROR_RETRY_LIMIT_EXCEEDED() {
            super();
        }

        public ERROR_RETRY_LIMIT_EXCEEDED(V value) {
            super(value);
        }

    }

    public static class NO_AUTH_MULTIPLE extends NetworkCommandStatus<List<NoAuthInfo>> {
        public NO_AUTH_MULTIPLE(List<NoAuthInfo> value) {
            super(value);
        }

    }

    public static class BAD_SESSION<T> extends BASE_NO_AUTH<T> {
        public BAD_SESSION(NoAuthInfo noAuthInfo) {
            super(noAuthInfo);
        }

    }

    public static class NO_AUTH<T> extends BASE_NO_AUTH<T> {
        public NO_AUTH(NoAuthInfo noAuthInfo) {
            super(noAuthInfo);
        }

    }

    /**
     * The status value is always null here; the payload is the NoAuthInfo, which NO_AUTH and
     * BAD_SESSION expose through the inherited getInfo.
     */
    private static class BASE_NO_AUTH<T> extends NetworkCommandStatus<T> {
        private final NoAuthInfo info;

        public BASE_NO_AUTH(NoAuthInfo noAuthInfo) {
            super(null);
            info = noAuthInfo;
        }

        public NoAuthInfo getInfo() {
            return info;
        }
    }

    public static class FOLDER_ACCESS_DENIED extends CommandStatus<java.lang.Long> {
        public FOLDER_ACCESS_DENIED(java.lang.Long value) {
            super(value);
        }
    }

}

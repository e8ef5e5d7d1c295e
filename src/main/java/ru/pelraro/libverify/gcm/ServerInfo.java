package ru.pelraro.libverify.gcm;

/**
 * Server info pushed to the verification library.
 */
public class ServerInfo {
    public NotificationInfo notification;

    public static class NotificationInfo {
        public Action action;

        public enum Action {
            UNKNOWN,
            COMPLETED
        }
    }
}

package ru.pelraro.libverify.gcm;

/**
 * A push message of the verification server.
 */
public class ServerNotificationMessage {
    public Message message;

    public static class Message {
        public NotificationType type;

        public enum NotificationType {
            UNKNOWN,
            MESSAGE,
            PING,
            PING_V2,
            VERIFIED
        }
    }
}

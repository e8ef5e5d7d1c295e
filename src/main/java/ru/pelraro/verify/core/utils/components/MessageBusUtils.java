package ru.pelraro.verify.core.utils.components;

import android.os.Message;

/**
 * Builds bus messages: the type's ordinal as what, the arguments as obj (one) or an array (more).
 */
public final class MessageBusUtils {
    private MessageBusUtils() {
    }

    public static Message createMessage(BusMessageType type, Object... args) {
        Message message = Message.obtain();
        message.what = type.ordinal();
        message.obj = args.length == 1 ? args[0] : args;
        return message;
    }

    public static BusMessageType getType(Message message) {
        return BusMessageType.values()[message.what];
    }
}

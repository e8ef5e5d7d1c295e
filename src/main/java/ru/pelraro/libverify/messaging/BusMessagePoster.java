package ru.pelraro.libverify.messaging;

import android.content.Context;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.verify.core.utils.components.MessageBus;

/**
 * Posts a message to the verification library's bus, when one is set up in this process.
 */
public final class BusMessagePoster {

    private static final CopyOnWriteArrayList<MessageBus> BUSES = new CopyOnWriteArrayList<>();

    private BusMessagePoster() {
    }

    public static void register(MessageBus bus) {
        BUSES.addIfAbsent(bus);
    }

    public static void post(Context context, Message message) {
        for (MessageBus bus : BUSES) {
            bus.post(Message.obtain(message));
        }
    }
}

package ru.pelraro.verify.core.utils.components;

import android.os.Message;

/**
 * The verification library's internal message bus.
 */
public interface MessageBus {
    void post(Message message);
}

package ru.pelraro.util.push.component;

import java.util.Collection;

import ru.pelraro.util.push.PushMessagesTransport;

/**
 * The push services the app uses.
 */
public interface PushComponent {
    Collection<PushMessagesTransport> getPushMessagesTransports();
}

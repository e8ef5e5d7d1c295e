package ru.pelraro.util.push.component;

import java.util.Collection;

import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.pusher.PusherTransport;
import ru.pelraro.util.push.vkpns.component.VkpnsComponent;

/**
 * The push services the app uses.
 */
public interface PushComponent {
    Collection<PushMessagesTransport> getPushMessagesTransports();

    PusherTransport getPusherTransport();

    VkpnsComponent getVkpnsComponent();
}

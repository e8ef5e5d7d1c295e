package ru.pelraro.setup;

import java.util.Collection;
import java.util.Collections;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.AvailabilityCheckResult;
import ru.pelraro.util.push.NewMailPushProcessor;
import ru.pelraro.util.push.PushKitWrapper;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.PushType;
import ru.pelraro.util.push.component.PushComponent;
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifier;
import ru.pelraro.util.push.notifier.PushMessageReceivedNotifierImpl;
import ru.pelraro.util.push.notifier.PushTokenRefreshedNotifierImpl;
import ru.pelraro.util.push.pusher.PusherTransport;
import ru.pelraro.util.push.pusher.PusherTransportImpl;
import ru.pelraro.util.push.vkpns.VkpnsAvailabilityChecker;
import ru.pelraro.util.push.vkpns.component.VkpnsComponent;
import ru.pelraro.util.push.vkpns.component.VkpnsEventsBridge;
import ru.pelraro.util.push.vkpns.component.VkpnsHostResolver;

/**
 * Lazy step: the push services the app uses: Firebase messaging, whose new-mail pushes become
 * notifications.
 */
public class SetUpPushComponent extends SetUpServiceLazy<PushComponent> {

    protected SetUpPushComponent() {
        super(PushComponent.class);
    }

    @Override
    public PushComponent createService(MailApplication application) {
        final PushMessageReceivedNotifier messageReceivedNotifier = new PushMessageReceivedNotifierImpl();
        messageReceivedNotifier.addListener(new NewMailPushProcessor(application), PushType.GCM, true);
        final Collection<PushMessagesTransport> transports = Collections.singletonList(PushType.GCM.createPushFactory()
                .createTransport(application, new PushTokenRefreshedNotifierImpl(), messageReceivedNotifier));
        final PusherTransport pusherTransport = new PusherTransportImpl(application);
        final VkpnsComponent vkpnsComponent = createVkpnsComponent(application);
        return new PushComponent() {
            @Override
            public Collection<PushMessagesTransport> getPushMessagesTransports() {
                return transports;
            }

            @Override
            public PusherTransport getPusherTransport() {
                return pusherTransport;
            }

            @Override
            public VkpnsComponent getVkpnsComponent() {
                return vkpnsComponent;
            }
        };
    }

    /**
     * The VK push host SDK is not part of this build: no token, no host, and no errors to report.
     */
    private static VkpnsComponent createVkpnsComponent(MailApplication application) {
        final VkpnsAvailabilityChecker availabilityChecker = new VkpnsAvailabilityChecker(application);
        final PushKitWrapper wrapper = new PushKitWrapper() {
            @Override
            public String getPushTokenFromPushKit() {
                return null;
            }

            @Override
            public AvailabilityCheckResult checkForAvailability() {
                return availabilityChecker.checkForAvailability();
            }

            @Override
            public void deleteToken() {
            }
        };
        final VkpnsHostResolver hostResolver = () -> null;
        return new VkpnsComponent() {
            @Override
            public PushKitWrapper getPushKitWrapper() {
                return wrapper;
            }

            @Override
            public VkpnsHostResolver getHostResolver() {
                return hostResolver;
            }

            @Override
            public void setErrorListener(VkpnsEventsBridge.VkpnsErrorListener listener) {
            }
        };
    }
}

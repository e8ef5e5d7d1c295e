package ru.pelraro.setup;

import java.util.Collection;
import java.util.Collections;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.component.PushComponent;

/**
 * Lazy step: the push services the app uses. None is wired into this build yet, so the list is empty
 * and the push updates after start-up have nothing to refresh.
 */
public class SetUpPushComponent extends SetUpServiceLazy<PushComponent> {

    protected SetUpPushComponent() {
        super(PushComponent.class);
    }

    @Override
    public PushComponent createService(MailApplication application) {
        final Collection<PushMessagesTransport> transports = Collections.emptyList();
        return new PushComponent() {
            @Override
            public Collection<PushMessagesTransport> getPushMessagesTransports() {
                return transports;
            }
        };
    }
}

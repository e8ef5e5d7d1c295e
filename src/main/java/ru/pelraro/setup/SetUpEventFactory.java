package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.event.EventFactory;
import ru.pelraro.logic.event.EventFactoryImpl;

/**
 * Lazy step: one factory builds the screens' events.
 */
public class SetUpEventFactory extends SetUpServiceLazy<EventFactory> {

    protected SetUpEventFactory() {
        super(EventFactory.class);
    }

    @Override
    public EventFactory createService(MailApplication application) {
        return new EventFactoryImpl();
    }
}

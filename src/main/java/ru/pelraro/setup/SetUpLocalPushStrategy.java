/*
 * Supplies, through SetUpServiceLazy, the default implementation under the
 * LocalPushPollingStrategy type, with no input from the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.LocalPushPollingStrategy;
import ru.pelraro.util.push.LocalPushPollingStrategyDefault;

public class SetUpLocalPushStrategy extends SetUpServiceLazy<LocalPushPollingStrategy> {
    protected SetUpLocalPushStrategy() {
        super(LocalPushPollingStrategy.class);
    }

    @Override
    public LocalPushPollingStrategy createService(MailApplication context) {
        return new LocalPushPollingStrategyDefault();
    }
}

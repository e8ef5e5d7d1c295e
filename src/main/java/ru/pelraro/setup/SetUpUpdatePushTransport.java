/*
 * Asynchronous setup step that asks the application to update all of its push transports.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

public class SetUpUpdatePushTransport extends SetUpAsync {
    @Override
    public void setUpAsync(MailApplication application) {
        application.updateAllPushTransports();
    }
}

/*
 * Lazily registers a StubShowNotificationTaskListener as the ShowNotificationTaskListener service.
 * createService ignores the application and returns a new stub each time it is called.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.ShowNotificationTaskListener;
import ru.pelraro.util.push.StubShowNotificationTaskListener;

public class SetUpShowNotificationTaskListener extends SetUpServiceLazy<ShowNotificationTaskListener> {

    protected SetUpShowNotificationTaskListener() {
        super(ShowNotificationTaskListener.class);
    }

    @Override
    public ShowNotificationTaskListener createService(MailApplication application) {
        return new StubShowNotificationTaskListener();
    }

}

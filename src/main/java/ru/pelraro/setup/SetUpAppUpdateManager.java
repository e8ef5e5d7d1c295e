/*
 * Lazy setup step that supplies BaseAppUpdateManager as a MailAppUpdateManager built from the
 * application context rather than the application itself.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.appupdates.BaseAppUpdateManager;
import ru.pelraro.logic.appupdates.MailAppUpdateManager;

public class SetUpAppUpdateManager extends SetUpServiceLazy<BaseAppUpdateManager> {
    protected SetUpAppUpdateManager() {
        super(BaseAppUpdateManager.class);
    }

    @Override
    public BaseAppUpdateManager createService(MailApplication app) {
        return new MailAppUpdateManager(app.getApplicationContext());
    }
}

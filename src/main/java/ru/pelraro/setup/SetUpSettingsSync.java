/*
 * Registers AppSettingsSync lazily, so it is built from the application only once the locator runs
 * the lazy initialiser.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.sync.AppSettingsSync;

public class SetUpSettingsSync extends SetUpServiceLazy<AppSettingsSync> {
    SetUpSettingsSync() {
        super(AppSettingsSync.class);
    }

    @Override
    public AppSettingsSync createService(MailApplication application) {
        return new AppSettingsSync(application);
    }

}

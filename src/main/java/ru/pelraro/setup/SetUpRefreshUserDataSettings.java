package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.RefreshUserDataSettings;

/**
 * Lazy step: the user data refresh dates live in the default preferences.
 */
public class SetUpRefreshUserDataSettings extends SetUpServiceLazy<RefreshUserDataSettings> {

    protected SetUpRefreshUserDataSettings() {
        super(RefreshUserDataSettings.class);
    }

    @Override
    public RefreshUserDataSettings createService(MailApplication application) {
        return new RefreshUserDataSettings(application);
    }
}

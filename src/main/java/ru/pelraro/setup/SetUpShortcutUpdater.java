/*
 * Eagerly creates a ShortcutUpdater from the application and registers it under
 * ShortcutUpdater.class during setUp.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.ShortcutUpdater;

public class SetUpShortcutUpdater extends SetUpService<ShortcutUpdater> {
    protected SetUpShortcutUpdater() {
        super(ShortcutUpdater.class);
    }

    @Override
    public ShortcutUpdater createService(MailApplication application) {
        return new ShortcutUpdater(application);
    }
}

/*
 * Lazily registers a DefaultSyncCommandBuilder, built from the application, as the
 * SyncCommandBuilder service, created when the locator runs its lazy initialiser.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;
import ru.pelraro.logic.sync.SyncCommandBuilder;

class SetUpSyncBuilder extends SetUpServiceLazy<SyncCommandBuilder> {
    SetUpSyncBuilder() {
        super(SyncCommandBuilder.class);
    }

    @Override
    public SyncCommandBuilder createService(MailApplication application) {
        return new DefaultSyncCommandBuilder(application);
    }

}

/*
 * Eagerly registers a StorageProviderImpl, built from the application context rather than the
 * application itself, as the StorageProvider service.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.config.StorageProvider;
import ru.pelraro.logic.plates.StorageProviderImpl;

class SetUpStorageProvider extends SetUpService<StorageProvider> {
    protected SetUpStorageProvider() {
        super(StorageProvider.class);
    }

    @Override
    public StorageProvider createService(MailApplication application) {
        return new StorageProviderImpl(application.getApplicationContext());
    }
}

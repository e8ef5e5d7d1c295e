/*
 * Lazily registers an AndroidDirectoryRepository, built from the application, as the
 * DirectoryRepository service, created only when the locator runs the lazy initialiser.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.AndroidDirectoryRepository;
import ru.pelraro.util.DirectoryRepository;

public class SetupDirectoryRepository extends SetUpServiceLazy<DirectoryRepository> {
    protected SetupDirectoryRepository() {
        super(DirectoryRepository.class);
    }

    @Override
    public DirectoryRepository createService(MailApplication application) {
        return new AndroidDirectoryRepository(application);
    }
}

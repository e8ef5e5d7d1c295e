package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.DetachableRegistry;
import ru.pelraro.util.DetachableRegistryImpl;

/**
 * Lazy step: detached listeners wait in one registry until their screen comes back.
 */
public class SetUpDetachableEntryRegistry extends SetUpServiceLazy<DetachableRegistry> {

    protected SetUpDetachableEntryRegistry() {
        super(DetachableRegistry.class);
    }

    @Override
    public DetachableRegistry createService(MailApplication application) {
        return new DetachableRegistryImpl();
    }
}

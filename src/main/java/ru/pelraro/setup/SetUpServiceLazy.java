/*
 * Variant of SetUpService that defers building the service. setUp only registers a lazy
 * initialiser with the locator. createService runs when that initialiser's initialize is called,
 * and any exception it throws surfaces there rather than in setUp.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.Locator;

public abstract class SetUpServiceLazy<T> extends SetUpService<T> {
    protected SetUpServiceLazy(Class<T> serviceClass) {
        super(serviceClass);
    }

    @Override
    public void setUp(final MailApplication application) {
        application.getLocator().registerLazy(getServiceClass(), new Locator.LazyInitialisable<T>() {
            @Override
            public T initialize() throws Exception {
                return createService(application);
            }
        });
    }
}

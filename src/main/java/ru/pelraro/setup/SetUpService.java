/*
 * Base class for setup steps that build one service and register it in the application's locator
 * under the class passed to the constructor. setUp calls the subclass's createService and passes
 * the result to register. If either call throws a RuntimeException, it is logged as a warning with
 * the service's simple name and then rethrown, so the caller of setUp still sees the failure.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "SetUpService")
public abstract class SetUpService<T> implements SetUp {
    private static final Log LOG = Log.getLog(Locator.class);

    /**
     * The key the service is registered under; subclasses pass the interface class, not the
     * implementation class.
     */
    private final Class<T> serviceClass;

    protected SetUpService(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public void setUp(MailApplication application) {
        try {
            T service = createService(application);
            application.getLocator().register(serviceClass, service);
        } catch (RuntimeException e) {
            LOG.w("Failed to setup " + getServiceClass().getSimpleName(), e);
            throw e;
        }
    }

    protected Class<T> getServiceClass() {
        return serviceClass;
    }

    public abstract T createService(@NonNull MailApplication application);

}

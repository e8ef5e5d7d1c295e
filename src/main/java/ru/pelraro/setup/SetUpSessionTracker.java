/*
 * Eagerly builds the SessionTracker and registers it under SessionTracker.class.
 */
package ru.pelraro.setup;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.util.analytics.SessionTrackerImpl;
import ru.pelraro.util.analytics.logger.network.PortalNetworkTracker;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.analytics.SessionTracker;

public class SetUpSessionTracker extends SetUpService<SessionTracker> {
    public SetUpSessionTracker() {
        super(SessionTracker.class);
    }

    @Override
    public SessionTracker createService(@NotNull MailApplication application) {
        // Looks up the PortalNetworkTracker through the same locator, so that service has to be
        // obtainable when this step runs; the application's creation time goes to the tracker as
        // well.
        PortalNetworkTracker portalNetworkTracker = Locator.locate(application, PortalNetworkTracker.class);
        return new SessionTrackerImpl(application, application.getAppCreationTime(), portalNetworkTracker);
    }
}

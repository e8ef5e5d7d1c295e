package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.portal.PortalManagerImpl;
import ru.pelraro.portal.PortalManager;

/**
 * Lazy step: the portal manager reads the configuration and the data manager on first use.
 */
public class SetUpPortalManager extends SetUpServiceLazy<PortalManager> {

    protected SetUpPortalManager() {
        super(PortalManager.class);
    }

    @Override
    public PortalManager createService(MailApplication application) {
        return new PortalManagerImpl(application);
    }
}

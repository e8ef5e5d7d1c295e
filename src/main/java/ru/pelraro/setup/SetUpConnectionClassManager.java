package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.connection_class.CompositeConnectionClassManager;
import ru.pelraro.util.connection_class.ConnectionClassManager;

/**
 * Lazy step: the bandwidth estimators are combined in one manager built on first use.
 */
public class SetUpConnectionClassManager extends SetUpServiceLazy<ConnectionClassManager> {

    protected SetUpConnectionClassManager() {
        super(ConnectionClassManager.class);
    }

    @Override
    public ConnectionClassManager createService(MailApplication application) {
        return new CompositeConnectionClassManager(application);
    }
}

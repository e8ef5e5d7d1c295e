package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.navigation.MailAppNavigator;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.utils.Locator;

/**
 * Lazy step: the navigator resolves links through the request arbiter and the universal link manager.
 */
public class SetUpNavigator extends SetUpServiceLazy<Navigator> {

    protected SetUpNavigator() {
        super(Navigator.class);
    }

    @Override
    public Navigator createService(MailApplication application) {
        Locator locator = application.getLocator();
        return new MailAppNavigator(application, locator.locate(RequestArbiter.class),
                locator.locate(UniversalLinkManager.class));
    }
}

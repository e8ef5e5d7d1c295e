package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.navigation.ClickerTokenManager;
import ru.pelraro.logic.navigation.ClickerTokenManagerImpl;

/**
 * Lazy step: the clicker token is requested only when a link first needs it.
 */
public class SetUpClickerTokenManager extends SetUpServiceLazy<ClickerTokenManager> {

    protected SetUpClickerTokenManager() {
        super(ClickerTokenManager.class);
    }

    @Override
    public ClickerTokenManager createService(MailApplication application) {
        return new ClickerTokenManagerImpl(application);
    }
}

package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.FacebookAppChecker;
import ru.pelraro.util.FacebookAppCheckerImpl;

/**
 * Lazy step: whether the social app is installed is checked on first use and cached for a while.
 */
public class SetUpFacebookAppChecker extends SetUpServiceLazy<FacebookAppChecker> {

    protected SetUpFacebookAppChecker() {
        super(FacebookAppChecker.class);
    }

    @Override
    public FacebookAppChecker createService(MailApplication application) {
        return new FacebookAppCheckerImpl(application);
    }
}

package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.Authenticator;

/**
 * Creates the authenticator's account manager wrapper off the main thread, so its account cache
 * is read before the account manager step hands it to the application.
 */
public class SetUpAuthenticator extends SetUpAsync {

    @Override
    public void setUpAsync(MailApplication application) {
        Authenticator.getAccountManagerWrapper(application);
    }
}

/*
 * Start-up step that turns off authenticator debug mode, then stores the authenticator's account
 * manager wrapper on the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.Authenticator;

class SetUpAccountManager implements SetUp {

    @Override
    public void setUp(MailApplication application) {

        Authenticator.setDebugMode(false);
        application.setAccountManagerWrapper(Authenticator.getAccountManagerWrapper(application));
    }
}

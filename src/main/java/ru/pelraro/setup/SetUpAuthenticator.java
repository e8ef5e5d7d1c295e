package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.OAuthParamsCreator;
import ru.pelraro.auth.PackageOAuthParamsFactory;
import ru.pelraro.logic.content.ConfigurableAuthConfigProvider;

/**
 * Gives the authenticator its OAuth clients and configuration (every request's transport reads
 * them), then creates its account manager wrapper off the main thread, so its account cache is read
 * before the account manager step hands it to the application.
 */
public class SetUpAuthenticator extends SetUpAsync {

    @Override
    public void setUp(MailApplication application) {
        AuthenticatorConfig.init(new OAuthParamsCreator(new PackageOAuthParamsFactory(application)),
                new ConfigurableAuthConfigProvider(application));
        super.setUp(application);
    }

    @Override
    public void setUpAsync(MailApplication application) {
        Authenticator.getAccountManagerWrapper(application);
    }
}

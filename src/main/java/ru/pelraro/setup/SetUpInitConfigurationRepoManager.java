/*
 * Supplies InitConfigurationRepoManager through the non-lazy SetUpService, handing it the
 * application context; the factory places this step ahead of the configuration repository.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.config.InitConfigurationRepoManager;

public class SetUpInitConfigurationRepoManager extends SetUpService<InitConfigurationRepoManager> {
    SetUpInitConfigurationRepoManager() {
        super(InitConfigurationRepoManager.class);
    }

    @Override
    public InitConfigurationRepoManager createService(MailApplication context) {
        return new InitConfigurationRepoManager(context.getApplicationContext());
    }
}

/*
 * SetUpService step keyed by the AccountManagerSettings interface; createService ignores the
 * application and returns a new AccountManagerSettingsImpl.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cmd.server.AccountManagerSettingsImpl;
import ru.pelraro.serverapi.AccountManagerSettings;

class SetUpAccountManagerSettings extends SetUpService<AccountManagerSettings> {
    protected SetUpAccountManagerSettings() {
        super(AccountManagerSettings.class);
    }

    @Override
    public AccountManagerSettings createService(MailApplication app) {
        return new AccountManagerSettingsImpl();
    }
}

/*
 * Returns a fixed account type string, the one SavePinCommand also uses to build accounts.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.serverapi.AccountManagerSettings;

public class AccountManagerSettingsImpl implements AccountManagerSettings {
    @Override
    public String getAccountType() {
        return "com.fly.app.mail";
    }
}

/*
 * Supplies a no-argument InitThirdPartyLibrariesManager through SetUpServiceLazy; building it
 * takes nothing from the application passed in.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.InitThirdPartyLibrariesManager;

public class SetUpInitThirdPartyLibrariesManager extends SetUpServiceLazy<InitThirdPartyLibrariesManager> {
    SetUpInitThirdPartyLibrariesManager() {
        super(InitThirdPartyLibrariesManager.class);
    }

    @Override
    public InitThirdPartyLibrariesManager createService(MailApplication context) {
        return new InitThirdPartyLibrariesManager();
    }
}

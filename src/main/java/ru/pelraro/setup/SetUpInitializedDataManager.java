/*
 * Supplies a no-argument InitializedDataManager under its own class through SetUpServiceLazy,
 * ignoring the application passed in.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.impl.InitializedDataManager;

public class SetUpInitializedDataManager extends SetUpServiceLazy<InitializedDataManager> {
    SetUpInitializedDataManager() {
        super(InitializedDataManager.class);
    }

    @Override
    public InitializedDataManager createService(MailApplication context) {
        return new InitializedDataManager();
    }
}

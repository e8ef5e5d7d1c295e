package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.logic.content.impl.InitializedDataManager;

/**
 * Builds the data manager on the account used last, registers it and tells whoever waits for it.
 */
public class SetUpDataManager extends SetUpService<CommonDataManager> {

    protected SetUpDataManager() {
        super(CommonDataManager.class);
    }

    @Override
    public void setUp(MailApplication application) {
        super.setUp(application);
        InitializedDataManager.getInstance(application)
                .notifySetUpListeners(CommonDataManager.getInstance(application));
    }

    @Override
    public CommonDataManager createService(@NonNull MailApplication application) {
        return new DefaultDataManagerImpl(application, CurrentAccountUtils.getCurrentAccount(application));
    }
}

package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.logic.content.impl.InitializedDataManager;

/**
 * Registers the data manager, built on the account used last when it is first looked up (it listens
 * to the connection class manager, a later step) and to the app going to the background, and tells
 * whoever waits for it.
 */
public class SetUpDataManager extends SetUpServiceLazy<CommonDataManager> {

    protected SetUpDataManager() {
        super(CommonDataManager.class);
    }

    @Override
    public CommonDataManager createService(@NonNull MailApplication application) {
        CommonDataManager dataManager = new DefaultDataManagerImpl(application, CurrentAccountUtils.getCurrentAccount(application));
        application.getLifecycleHandler().addAppVisibilityListener(dataManager);
        InitializedDataManager.getInstance(application).notifySetUpListeners(dataManager);
        return dataManager;
    }
}

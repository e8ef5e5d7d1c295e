/*
 * Start-up step that asks the shared data manager's ads manager to prepare its cache. The cast
 * requires CommonDataManager to return a DefaultDataManagerImpl.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;

public class SetUpAdCache implements SetUp {

    @Override
    public void setUp(@NonNull final MailApplication app) {
        ((DefaultDataManagerImpl) CommonDataManager.getInstance(app)).getAdsManager().prepareCache();
    }

}

package ru.pelraro.setup;

import android.app.Activity;

import ru.pelraro.MailApplication;
import ru.pelraro.libverify.AppStateModel;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

/**
 * Keeps the verification library told whether the app is on screen, so a code read while in the
 * background is held until the app comes back.
 */
public class SetUpLibverify implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        application.getLifecycleHandler().addAppVisibilityListener(
                new StackedActivityLifecycleHandler.AppVisibilityListener() {
                    @Override
                    public void onForeground(Activity activity) {
                        AppStateModel.setIsActive(true);
                    }

                    @Override
                    public void onBackground(Activity activity) {
                        AppStateModel.setIsActive(false);
                    }
                });
    }
}

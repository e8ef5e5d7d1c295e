package ru.pelraro.util.push;

import android.app.Activity;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

/**
 * Checks the push services again whenever the app comes to the foreground, so a service that
 * became available (or lost its token) is registered anew.
 */
public class ForegroundPushListener implements StackedActivityLifecycleHandler.AppVisibilityListener {

    private final MailApplication application;

    public ForegroundPushListener(MailApplication application) {
        this.application = application;
    }

    @Override
    public void onForeground(Activity activity) {
        application.updateAllPushTransports();
    }

    @Override
    public void onBackground(Activity activity) {
    }
}

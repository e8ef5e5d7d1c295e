/*
 * Registers the given caller identification with the common DataManager the first time any
 * activity reaches the foreground. Later foreground events and every background event do nothing.
 */
package ru.pelraro.util.analytics;

import android.app.Activity;

import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

public class AppStartStatisticSender implements StackedActivityLifecycleHandler.AppVisibilityListener {

    private final CallerIdentification callerIdentification;

    /**
     * Per-instance flag that onBackground never clears, so registration happens at most once for
     * each sender.
     */
    private Boolean foregroundHandled = false;

    public AppStartStatisticSender(final CallerIdentification callerIdentification) {
        this.callerIdentification = callerIdentification;
    }

    @Override
    public void onBackground(Activity activity) {
        // ignore
    }

    @Override
    public void onForeground(Activity activity) {
        if (!foregroundHandled) {
            foregroundHandled = true;
            // The activity is used only as a way to reach Locator.
            final DataManager dm = Locator.from(activity).locate(CommonDataManager.class);
            dm.registerCallerIdentification(callerIdentification);
        }
    }
}

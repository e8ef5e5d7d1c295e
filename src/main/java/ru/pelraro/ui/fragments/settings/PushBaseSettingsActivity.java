/*
 * Base class for push settings screens. onCreate creates a data manager, a filter loader and a
 * filter observer supplied by the subclass. onStart registers the observer and subscribes the
 * loader, and onStop undoes both, so filter updates arrive only while the activity is started.
 */
package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.pushfilters.OnFiltersLoadedListener;
import ru.pelraro.logic.pushfilters.PushFilterChangedObserver;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.PushType;
import ru.pelraro.util.push.SettingsUtil;

public abstract class PushBaseSettingsActivity extends SwitchActivity implements OnFiltersLoadedListener.Subscriber {

    private CommonDataManager dataManager;
    private PushFiltersLoader filtersLoader;
    private PushFilterChangedObserver filterObserver;

    /**
     * True when a registered transport of a type other than VKPNS is found; false when none is,
     * including for an empty list.
     */
    protected boolean hasRegisteredPushTransport() {
        for (PushMessagesTransport t : ((MailApplication) getApplicationContext()).getPushComponent()
                .getPushMessagesTransports()) {
            if (t.isRegistered() && t.getPushType() != PushType.VKPNS) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the settings for all accounts, then reports the new notification state to analytics.
     */
    public void updateNotificationsState(boolean pushEnabled) {
        SettingsUtil.sendSettingsAllAccounts(this);
        MailAppDependencies.analytics(getApplicationContext()).notificationsState(pushEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = CommonDataManager.getInstance(this);
        filtersLoader = new PushFiltersLoader(this, dataManager);
        // Called while super.onCreate of a subclass is still running, so the observer cannot rely
        // on fields the subclass sets after that call.
        filterObserver = createFilterObserver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dataManager.registerObserver(filterObserver);
        filtersLoader.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        filtersLoader.unsubscribe();
        dataManager.unregisterObserver(filterObserver);
    }

    protected abstract PushFilterChangedObserver createFilterObserver();

    /**
     * Null until onCreate has run.
     */
    protected PushFiltersLoader getFiltersLoader() {
        return filtersLoader;
    }
}

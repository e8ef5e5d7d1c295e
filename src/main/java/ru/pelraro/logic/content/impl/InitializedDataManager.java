/*
 * Keeps two listener lists, one for data manager initialization and one for set-up, and notifies
 * each list in turn. It also gives static access to the shared instance through Locator and to the
 * CommonDataManager singleton.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.Locator;

public class InitializedDataManager {
    /**
     * Copy-on-write lists let listeners be added while a notification is running. Each loop
     * iterates a snapshot, so a listener added mid-loop is first called on the next notification.
     */
    private final CopyOnWriteArrayList<InitDataManagerListener> initListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<SetUpDataManagerListener> setUpListeners = new CopyOnWriteArrayList<>();

    public static DataManager createDataManager(Context context) {
        CommonDataManager manager = CommonDataManager.getInstance(context);
        manager.isSyncRunning();
        return manager;
    }

    void notifyInitListeners() {
        for (InitDataManagerListener listener : this.initListeners) {
            listener.onDataManagerInit();
        }

    }

    /**
     * Hands the same CommonDataManager to each set-up listener, in list order.
     */
    public void notifySetUpListeners(CommonDataManager dataManager) {
        for (SetUpDataManagerListener listener : this.setUpListeners) {
            listener.onDataManagerSetUp(dataManager);
        }

    }

    public static InitializedDataManager getInstance(Context context) {
        return Locator.from(context).locate(InitializedDataManager.class);
    }

    public InitializedDataManager() {
    }

    public void addInitListener(InitializedDataManager.InitDataManagerListener l) {
        this.initListeners.add(l);
    }

    public interface SetUpDataManagerListener {
        void onDataManagerSetUp(CommonDataManager dataManager);
    }

    public interface InitDataManagerListener {
        void onDataManagerInit();
    }
}

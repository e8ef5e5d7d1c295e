package ru.pelraro.ui.fragments.settings;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.pushfilters.OnFiltersLoadedListener;

/**
 * Loads the push filters for a subscriber; each subscribe starts a new load, and unsubscribe drops
 * the result of a load still running.
 */
public class PushFiltersLoader {

    private final OnFiltersLoadedListener.Subscriber subscriber;
    private final DataManager dataManager;
    @Nullable
    private OnFiltersLoadedListener listener;

    public PushFiltersLoader(OnFiltersLoadedListener.Subscriber subscriber, DataManager dataManager) {
        this.subscriber = subscriber;
        this.dataManager = dataManager;
    }

    public void subscribe() {
        unsubscribe();
        listener = new OnFiltersLoadedListener(subscriber);
        dataManager.loadAllFilters(listener);
    }

    public void unsubscribe() {
        if (listener != null) {
            listener.unsubscribe();
            listener = null;
        }
    }
}

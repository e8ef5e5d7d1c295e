/*
 * Bridges a filter load from the data manager to a subscriber held only weakly, so a pending load
 * does not keep the subscriber alive. When the data manager hands over a call, a listener adapter
 * forwards success or failure to the subscriber. Once the subscriber is unsubscribed or collected,
 * results are dropped.
 */
package ru.pelraro.logic.pushfilters;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import ru.pelraro.logic.content.DataManager;

public class OnFiltersLoadedListener implements DataManager.Callback<DataManager.LoadFiltersListener> {

    private final WeakReference<Subscriber> mSubscriberRef;

    public OnFiltersLoadedListener(Subscriber subscriber) {
        mSubscriberRef = new WeakReference<>(subscriber);
    }

    @Override
    public void handle(DataManager.Call<DataManager.LoadFiltersListener> call) {
        Subscriber subscriber = mSubscriberRef.get();
        if (subscriber != null) {
            call.call(getCallHandler(subscriber));
        }
    }

    /**
     * Protected so subclasses can supply a different adapter; the returned listener holds the
     * subscriber strongly.
     */
    protected DataManager.LoadFiltersListener getCallHandler(@NonNull final Subscriber subscriber) {
        return new DataManager.LoadFiltersListener() {
            @Override
            public void onError() {
                subscriber.onFiltersLoadingFailed();
            }

            @Override
            public void onSuccess(FilterAccessor filterAccessor) {
                subscriber.onFiltersLoaded(filterAccessor);
            }
        };
    }

    public void unsubscribe() {
        mSubscriberRef.clear();
    }

    public interface Subscriber {
        void onFiltersLoaded(FilterAccessor filterAccessor);
        void onFiltersLoadingFailed();
    }
}

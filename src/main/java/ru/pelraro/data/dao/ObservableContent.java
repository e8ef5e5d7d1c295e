/*
 * Bridges content observers to a resource observable. Each observer is wrapped once in an adapter
 * that subscribes to the observer's content types, and the adapter turns every change, clean-up or
 * invalidation into a single onContentChanged call. The map from each observer to its wrapper
 * makes observe idempotent and lets release unregister exactly the wrapper that was registered.
 */
package ru.pelraro.data.dao;

import java.util.HashMap;
import java.util.Map;

public class ObservableContent {

    private final Map<ContentObserver, ResourceObserver> mObservers = new HashMap<>();
    private final ResourceObservable mResourceObservable;

    public ObservableContent(ResourceObservable resourceObservable) {
        mResourceObservable = resourceObservable;
    }

    public void observe(ContentObserver observer) {
        // A second observe call for the same observer does nothing, so the observer is never
        // registered twice.
        if (!mObservers.containsKey(observer)) {
            ResourceObserver resourceObserver = new AdaptiveResourceObserver(observer);
            mObservers.put(observer, resourceObserver);
            mResourceObservable.registerObserver(resourceObserver);
        }
    }

    public void release(ContentObserver observer) {
        ResourceObserver resourceObserver = mObservers.get(observer);
        if (resourceObserver != null) {
            mObservers.remove(observer);
            mResourceObservable.unregisterObserver(resourceObserver);
        }
    }

    private static class AdaptiveResourceObserver extends ResourceObserver {
        private final ContentObserver mContentObserver;

        private AdaptiveResourceObserver(ContentObserver contentObserver) {
            // The content types are read once and copied into the observer's type set at
            // construction time.
            super(contentObserver.getContentTypes());
            mContentObserver = contentObserver;
        }

        /**
         * All three events lead to the same callback, so the content observer cannot tell them
         * apart.
         */
        @Override
        public void onChanged() {
            mContentObserver.onContentChanged();
        }

        @Override
        public void onCleanedUp() {
            mContentObserver.onContentChanged();
        }

        @Override
        public void onInvalidated() {
            mContentObserver.onContentChanged();
        }
    }
}

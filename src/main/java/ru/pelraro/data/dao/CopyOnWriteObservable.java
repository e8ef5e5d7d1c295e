package ru.pelraro.data.dao;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a list of observers that may be iterated while others register or unregister.
 * Registering an observer twice or unregistering an unknown one throws IllegalStateException.
 */
public abstract class CopyOnWriteObservable<T> {

    private final CopyOnWriteArrayList<T> mObservers = new CopyOnWriteArrayList<T>();

    public void registerObserver(T observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        if (!mObservers.addIfAbsent(observer)) {
            throw new IllegalStateException("Observer " + observer + " is already registered.");
        }
    }

    public void unregisterObserver(T observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        if (!mObservers.remove(observer)) {
            throw new IllegalStateException("Observer " + observer + " was not registered.");
        }
    }

    public void unregisterAll() {
        mObservers.clear();
    }

    protected List<T> getObservers() {
        return mObservers;
    }
}

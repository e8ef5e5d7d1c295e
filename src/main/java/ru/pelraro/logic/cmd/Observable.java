/*
 * Lets observers of type T register, unregister and be notified together.
 */
package ru.pelraro.logic.cmd;

public interface Observable<T> {

    void registerObserver(T observer);

    void unregisterObserver(T observer);

    void notifyObservers();
}

/*
 * Contract for a source that keeps progress listeners and pushes each progress value to them
 * through notifyObservers.
 */
package ru.pelraro.mailbox.cmd;

import java.util.List;

public interface ProgressObservable<T> {
    void addObserver(ProgressListener<T> prl);

    void removeObserver(ProgressListener<T> prl);

    void notifyObservers(T progress);

    List<ProgressListener<T>> getObservers();

}

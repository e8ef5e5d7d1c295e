/*
 * Keeps a list of progress listeners and calls each one with an update. The copy-on-write list
 * lets listeners be added or removed while notifyObservers iterates, because the loop walks a
 * snapshot and does not fail.
 */
package ru.pelraro.data.cmd.imap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;

public class ProgressObservableDelegate<T> implements ProgressObservable<T> {
	private List<ProgressListener<T>> observers = new CopyOnWriteArrayList<>();

	@Override
	public void notifyObservers(T operation) {
		for (ProgressListener<T> observer : observers) {
			observer.updateProgress(operation);
		}
	}

	@Override
	public void addObserver(ProgressListener<T> observer) {
		observers.add(observer);
	}

	@Override
	public List<ProgressListener<T>> getObservers() {
		return observers;
	}

	@Override
	public void removeObserver(ProgressListener<T> observer) {
		observers.remove(observer);
	}


}

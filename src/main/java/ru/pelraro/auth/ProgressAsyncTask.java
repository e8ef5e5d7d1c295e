/*
 * Base background task that hands its Bundle result to an authorization callback and lets
 * listeners observe progress. The callback is held weakly, so the task does not keep it alive, and
 * cancelTask drops it before cancelling. Progress listeners live in a copy-on-write list, so
 * notifyObservers walks a snapshot even while listeners are added or removed from other threads.
 */
package ru.pelraro.auth;

import android.os.AsyncTask;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;

public abstract class ProgressAsyncTask<Params, Progress> extends AsyncTask<Params, Void, Bundle> implements ProgressObservable<Progress> {

	private final WeakReference<OnAuthorizeComplete> callback;

	public ProgressAsyncTask(OnAuthorizeComplete authCallback) {
		this.callback = new WeakReference<>(authCallback);
	}

	public void cancelTask(){
		callback.clear();
		cancel(true);
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// Nothing is delivered after cancelTask or once the callback has been collected.
		if(!isCancelled()){
			OnAuthorizeComplete authCompl = callback.get();
			if(authCompl != null){
				authCompl.onAuthorized(result);
			}
		}
	}

	private final CopyOnWriteArrayList<ProgressListener<Progress>> observers = new CopyOnWriteArrayList<ProgressListener<Progress>>();

	@Override
	public void notifyObservers(Progress progressState) {
		for (ProgressListener<Progress> observer : observers) {
			if (observer != null) {
				observer.updateProgress(progressState);
			}
		}
	}

	@Override
	public void addObserver(ProgressListener<Progress> observer) {
		observers.add(observer);
	}

	@Override
	public CopyOnWriteArrayList<ProgressListener<Progress>> getObservers() {
		return observers;
	}

	@Override
	public void removeObserver(ProgressListener<Progress> observer) {
		observers.remove(observer);
	}

}

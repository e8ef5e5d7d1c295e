/*
 * Defers access retries until the host's DataManager is initialized. onDataManagerNotReady
 * registers the callback, then calls retryAccess at once if the manager is ready, or hands this
 * Runnable to runAfterInit so that run() retries later. Problem resolution additionally requires
 * an initialized manager.
 */
package ru.pelraro.logic.content;

public class DataManagerAccessProcessor extends AccessProcessor<DataManagerAccessProcessor.Host> implements Runnable {

    private static final long serialVersionUID = -284481461774767955L;

    @Override
    protected boolean isStateGoodEnoughForProblemResolve() {
        return super.isStateGoodEnoughForProblemResolve() && getHost().getDataManager().isInitialized();
    }

    public void onDataManagerNotReady(AccessCallBack accessCallBack, DataManager manager) {
        addAccessCallback(accessCallBack);
        if (!manager.isInitialized()) {
            manager.runAfterInit(this);
        } else {
            retryAccess();
        }
    }

    @Override
    public void run() {
        retryAccess();
    }

    public interface Host {
        DataManager getDataManager();
    }
}

/*
 * Queues access callbacks and later completes all of them at once, as accessed or as cancelled,
 * but only while the host state allows it. Subclasses add callbacks with addAccessCallback, then
 * call retryAccess or cancelAccess. If the state check fails, the chosen action is stored as
 * pending and rerun by notifyHostStateChanged, which setHost calls whenever a non-null host is
 * set. By default the check only needs a host to be present, and subclasses may narrow it.
 */
package ru.pelraro.logic.content;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AccessProcessor")
public abstract class AccessProcessor<H> implements Serializable {

    private static final long serialVersionUID = -365528203830073937L;

    /**
     * Callbacks and host are transient; after deserialization mCallBacks is rebuilt empty,
     * and only mPendingAction survives.
     */
    private static final transient Log LOG = Log.getLog(AccessProcessor.class);

    private transient List<AccessCallBack> mCallBacks = new ArrayList<>();

    @Nullable
    private Action mPendingAction;

    private transient H mHost;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Transient fields are not restored, so the list is rebuilt here; without this, any later
        // add or performAction would throw on a null list.
        mCallBacks = new ArrayList<>();
    }

    private boolean performAction(Action action) {
        LOG.d("performAction, action = " + action);
        List<AccessCallBack> callBacks;
        // Cleared first, so a pending action runs at most once unless the state check below stores
        // it again.
        mPendingAction = null;
        if (mCallBacks.isEmpty()) {
            LOG.d("performAction, mCallBacks.isEmpty");
            // With nothing queued, the action is dropped and counts as done, even while the host
            // is missing.
            return true;
        }
        final boolean activityResumed = isStateGoodEnoughForProblemResolve();
        LOG.d("performAction, stateGoodEnoughForProblemResolve = " + activityResumed);
        if (activityResumed) {
            // Copied and cleared before the loop, so a callback that queues another callback
            // during perform adds it to the emptied list for a later round instead of changing the
            // list being walked.
            callBacks = new ArrayList<>(mCallBacks);
            mCallBacks.clear();
            for (AccessCallBack callback : callBacks) {
                LOG.d("performAction, callback = " + callback);
                action.perform(callback);
            }
            return true;
        } else {
            // A newer action replaces an older pending one; for example, cancelAccess after a
            // failed retryAccess leaves CANCEL pending.
            mPendingAction = action;
            return false;
        }
    }

    public void notifyHostStateChanged() {
        if (mPendingAction != null) {
            performAction(mPendingAction);
        }
    }

    public void setHost(@Nullable H host) {
        LOG.d("setHost from " + mHost + " to " + host);
        mHost = host;
        if (host != null) {
            notifyHostStateChanged();
        }
    }

    protected boolean isStateGoodEnoughForProblemResolve() {
        return mHost != null;
    }

    protected void addAccessCallback(@Nullable AccessCallBack accessCallBack) {
        if (accessCallBack != null) {
            mCallBacks.add(accessCallBack);
        }
    }

    protected H getHost() {
        return mHost;
    }

    public boolean hasPendingActions() {
        return mPendingAction != null;
    }

    protected boolean retryAccess() {
        return performAction(Action.ACCESS);
    }

    protected boolean cancelAccess() {
        return performAction(Action.CANCEL);
    }

    public void clear() {
        mCallBacks.clear();
    }

    private enum Action {
        ACCESS {
            @Override
            public void perform(AccessCallBack callBack) {
                callBack.onAccessed();
            }
        },
        CANCEL {
            @Override
            public void perform(AccessCallBack callBack) {
                callBack.onCancelled();
            }
        };

        public abstract void perform(AccessCallBack callBack);
    }
}

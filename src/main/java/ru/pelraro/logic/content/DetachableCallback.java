/*
 * DataManager callback that keeps its owner only in a transient field, so serialization leaves the
 * owner behind. Each delivered call runs against a handler built from the owner. Calls that arrive
 * while detached are dropped silently. getOwnerOrThrow instead throws a NullPointerException
 * explaining that data is guaranteed only inside access().
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import javax.annotation.CheckForNull;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "DetachableCallback")
public abstract class DetachableCallback<T, C> implements Detachable<T>, DataManager.Callback<C>, Serializable {

    private static final long serialVersionUID = 5053442108203105419L;
    private transient static final Log logger = Log.getLog(DetachableCallback.class);

    private transient T owner;

    public DetachableCallback(T owner) {
        this.owner = owner;
    }

    @NonNull
    public T getOwnerOrThrow() {
        T owner = this.owner;
        if (owner == null) {
            throw createAccessNullPointerException("getOwnerOrThrow()");
        }
        return owner;
    }

    @Override
    public void handle(DataManager.Call<C> call) {
        // Reads the field once so the null check and the use see the same value.
        T owner = this.owner;
        if (owner != null) {
            call.call(getCallHandler(owner));
        }
    }

    @Override
    public void onAttach(T parent) {
        // Re-attaching the same owner is allowed; attaching a different owner while one is still
        // set throws, so onDetach must come first.
        if (owner != null && owner != parent) {
            throw new IllegalArgumentException(String.format("Previous owner (%s) hasn't been detached from %s! Research why it happens (new owner is %s)",
                    getDebugInfo(owner),
                    this,
                    getDebugInfo(parent)));
        }
        logger.d("Set reference to owner " + parent + " for " + this);
        owner = parent;
    }

    @Override
    public void onDetach() {
        logger.d("Clear refs owner = " + owner + " in " + this);
        owner = null;
    }

    @NonNull
    protected abstract C getCallHandler(@NonNull T owner);

    protected String getDebugInfo(T newOwner) {
        return String.valueOf(newOwner);
    }

    @NonNull
    protected NullPointerException createAccessNullPointerException(String method) {
        return new NullPointerException(String.format("Calling %s when listener is not attached. Such call is valid ONLY in access() method. Otherwise, presence of requested data is not guaranteed.", method));
    }

    @CheckForNull
    @Nullable
    public T getOwner() {
        return owner;
    }

    @Override
    public final boolean isEmpty() {
        return owner == null;
    }

}

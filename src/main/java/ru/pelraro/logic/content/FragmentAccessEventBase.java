/*
 * Base for access events tied to a fragment that may be gone by the time a data call returns. It
 * derives the application context and the shared CommonDataManager from the owner, each with a
 * null-returning and a throwing variant. After each handled call, it removes itself from the
 * owner's accessor component once it is logically complete, and cancelling finishes the owner's
 * activity. Every owner lookup goes through getOwner and is null-checked where it is used.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.annotation.CheckForNull;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "FragmentAccessEventBase", logLevel = Level.D)
public abstract class FragmentAccessEventBase<T extends Fragment & AccessibilityErrorDelegateProvider & AccessorComponentProvider, C> extends BaseAccessEvent<T, C>  {
    private final static transient Log LOG = Log.getLog(FragmentAccessEventBase.class);
    private static final long serialVersionUID = -5221566041644562116L;

    FragmentAccessEventBase(T owner, Recoverable recoverable) {
        super(owner, recoverable);
    }

    FragmentAccessEventBase(T owner) {
        super(owner, new Recoverable.True());
    }

    @CheckForNull
    @Nullable
    protected Context getAppContext() {
        Fragment fragment = getOwner();
        Context context;
        // Null when the owner is gone or not attached to a context; otherwise the application
        // context, which outlives the fragment.
        return (fragment == null || (context = fragment.getContext()) == null)
            ? null
            : context.getApplicationContext();
    }

    @NonNull
    protected Context getAppContextOrThrow() {
        Context context = getAppContext();
        if (context == null) {
            throw createAccessNullPointerException("getAppContextOrThrow()");
        }
        return context;
    }

    @CheckForNull
    @Nullable
    protected CommonDataManager getDataManager() {
        Context context = getAppContext();
        return context != null
            ? CommonDataManager.getInstance(context)
            : null;
    }

    @NonNull
    protected CommonDataManager getDataManagerOrThrow() {
        CommonDataManager dataManager = getDataManager();
        if (dataManager == null) {
            throw createAccessNullPointerException("getDataManagerOrThrow()");
        }
        return dataManager;
    }

    @Override
    protected String getDebugInfo(T owner) {
        // Snapshot of the fragment's lifecycle flags and activity for debug output.
        return owner.toString() + " isAdded=" + owner.isAdded()
                + " isDetached=" + owner.isDetached()
                + " isResumed=" + owner.isResumed()
                + " activity=" + owner.getActivity();
    }

    @Override
    public void handle(DataManager.Call<C> call) {
        super.handle(call);
        T owner = getOwner();
        if (owner != null) {
            // Removal needs the owner's accessor component, so it happens only while the owner
            // exists and only after the base class has handled the call.
            if (isLogicallyComplete()) {
                LOG.d("remove access event " + this);
                onEventComplete();
            }
        }
    }

    @Override
    public void onEventComplete() {
        T owner = getOwner();
        if (owner != null) {
            owner.getAccessorComponent().removeAccessEvent(this);
        }
    }

    @Override
    public abstract void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException;

    @Override
    public boolean onCancelled() {
        Fragment owner = getOwner();
        // Finishes the activity only if the fragment is still added; the result is true either
        // way.
        if (owner != null && owner.isAdded()) {
            owner.getActivity().finish();
        }
        return true;
    }
}

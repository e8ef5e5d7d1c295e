/*
 * Base for fragment access events that hold work back until an owning fragment is attached.
 * handleAction stores a serializable action and runs it when an owner is present, and onAttach
 * runs and clears any stored action. When access succeeds, the event hands itself to the owner's
 * AccessorComponent for execution, and on completion it removes itself from that component.
 */
package ru.pelraro.logic.content;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.ui.fragments.mailbox.AccessorComponent;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "TransitionAccessEvent")
public abstract class TransitionAccessEvent<T extends Fragment & AccessorComponentProvider & AccessibilityErrorDelegateProvider, I, C>
        extends FragmentAccessEventBase<T, C> {

    /**
     * The action is stored first so it survives detachment; with no owner, nothing runs until
     * onAttach.
     */
    protected void handleAction(SerializableRunnable detachableRunnable) {
        mPendingAction = detachableRunnable;
        if (getOwner() != null) {
            mPendingAction.run();
        }
    }

    /**
     * Runnable that can be serialized together with the event holding it as a pending action.
     */
    public interface SerializableRunnable extends Runnable, Serializable {
    }

    private static final long serialVersionUID = -1851907204883937061L;
    private final static transient Log LOG4 = Log.getLog(TransitionAccessEvent.class);
    private SerializableRunnable mPendingAction;

    public TransitionAccessEvent(T owner) {
        super(owner);
    }

    @Override
    public abstract void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException;

    @Override
    public void onAccessed() {
        super.onAccessed();
        T fragment = getOwner();
        if (fragment != null) {
            AccessorComponent accessorComponent = getAccessorComponent(fragment);
            LOG4.d("onAccessed this " + this + " fragment is " + accessorComponent);
            accessorComponent.executeAccessEvent(this);
        }
    }

    @Override
    public void onEventComplete() {
        T fragment = getOwner();
        if (fragment != null) {
            AccessorComponent accessorComponent = getAccessorComponent(fragment);
            accessorComponent.removeDetachableLegacy(this);
        }
    }

    @Override
    public void onAttach(T fragment) {
        super.onAttach(fragment);
        // Runs the stored action once and nulls it, so a later attach does not repeat it.
        if (getOwner() != null) {
            if (mPendingAction != null) {
                mPendingAction.run();
                mPendingAction = null;
            }
        }
    }

    /**
     * The cast holds because T is bounded by AccessorComponentProvider.
     */
    private AccessorComponent getAccessorComponent(Fragment fragment) {
        return ((AccessorComponentProvider) fragment).getAccessorComponent();
    }

    public abstract I getFragmentAsInterface(Fragment owner);
}

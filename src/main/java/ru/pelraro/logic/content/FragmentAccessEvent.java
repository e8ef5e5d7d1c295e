/*
 * Access event owned by a fragment that, once access is granted, tells the owner's accessor
 * component about it. Subclasses supply access, which starts the work. onAccessed runs the base
 * handling first and then calls onAccess only while the owner is still reachable.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "FragmentAccessEvent", logLevel = Level.D)
public abstract class FragmentAccessEvent<T extends Fragment & AccessibilityErrorDelegateProvider & AccessorComponentProvider, C> extends FragmentAccessEventBase<T, C> {

    private final static transient Log LOG2 = Log.getLog(FragmentAccessEvent.class);

    private static final long serialVersionUID = -3192229870930283077L;

    protected FragmentAccessEvent(T owner, Recoverable recoverable) {
        super(owner, recoverable);
    }

    protected FragmentAccessEvent(T owner) {
        super(owner);
    }

    @Override
    public void onAccessed() {
        super.onAccessed();
        T owner = getOwner();
        LOG2.d("onAccessed this " + this + " owner is " + owner);
        if (owner != null) {
            onAccess(owner);
        }
    }

    /**
     * An override that does not call super no longer notifies the accessor component.
     */
    protected void onAccess(@NonNull T owner) {
        owner.getAccessorComponent().notifyAccessed(this);
    }

    @Override
    public abstract void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException;
}

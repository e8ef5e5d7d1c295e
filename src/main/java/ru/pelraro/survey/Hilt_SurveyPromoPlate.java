/*
 * Base fragment for SurveyPromoPlate that connects it to the Hilt fragment component. On attach it
 * wraps the host context once, then injects the fragment once through
 * SurveyPromoPlate_GeneratedInjector, taken from a lazily built FragmentComponentManager.
 * getContext and onGetLayoutInflater hand out that wrapped context, so views and lookups made from
 * the fragment reach the same component. The default view-model factory is also wrapped so that
 * Hilt view models resolve.
 */
package ru.pelraro.survey;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.bottomsheet.BottomDrawerFragment;

public abstract class Hilt_SurveyPromoPlate extends BottomDrawerFragment implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();

    // MUST be accessed while holding componentManagerLock.
    private volatile FragmentComponentManager componentManagerCache;

    private boolean injected = false;
    /**
     * Holds the FragmentGetContextFix flag, read once when the wrapper is built; it decides
     * whether getContext may still return the wrapper when the fragment has no host.
     */
    private boolean fragmentContextFix;

    private ContextWrapper baseContext;

    private void initializeComponentContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // Returns null while the fragment has no host. The exception is when a wrapper was built
        // earlier and the flag read at that time was true; then the cached wrapper is returned.
        if (super.getContext() == null && !fragmentContextFix) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag makes repeated onAttach calls inject only once.
        if (!injected) {
            injected = true;
            ((SurveyPromoPlate_GeneratedInjector) generatedComponent()).injectSurveyPromoPlate(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a context that wraps it, so views inflated for this fragment
        // can reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = baseContext;
        // Rejects a second attach to a different activity, because the cached wrapper and the
        // injected fields belong to the first one.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}

/*
 * Connects IntroFragment to a fragment-scoped dependency component. On attach it wraps the host
 * context, lazily builds a FragmentComponentManager, and asks that component to fill
 * IntroFragment's fields once. The same wrapper is what getContext returns. The layout inflater is
 * cloned around a wrapper so inflated views can reach the component. Both onAttach overloads run
 * initializeComponentContext before inject, so injected fields are usable only after attach.
 * Default view-model factory requests go through the Hilt fragment factory, which wraps the
 * superclass factory.
 */
package ru.pelraro.survey.intro;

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

import ru.pelraro.survey.SurveyFragment;

public abstract class Hilt_IntroFragment extends SurveyFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, created on the first attach or the first getContext that
     * reaches initializeComponentContext, then reused for the fragment's lifetime.
     */
    private ContextWrapper componentContext;

    private boolean contextFixEnabled;

    /**
     * Volatile so the double-checked lock in componentManager hands other threads a fully built
     * manager rather than a partly constructed one.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    private final Object lock = new Object();

    /**
     * Guards inject so the component fills fields at most once, even though both onAttach
     * overloads call it.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds a wrapper; later calls keep it even if super.getContext would
        // now return a different object.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }


    @Override
    public Context getContext() {
        // With no host context yet, null is returned unless contextFixEnabled is set; otherwise
        // control falls through to build or reuse the wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a re-entrant call during injection does not inject
            // a second time.
            injected = true;
      ((IntroFragment_GeneratedInjector) generatedComponent()).injectIntroFragment((IntroFragment) UnsafeCasts.unsafeCast(this));
        }
    }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned rather than changed in place, so only views inflated through this
    // fragment see the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
    // On a repeated attach, the existing wrapper must belong to the same activity; a different
    // activity makes checkState throw with the message below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Hook that componentManager calls at most once per instance, under the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

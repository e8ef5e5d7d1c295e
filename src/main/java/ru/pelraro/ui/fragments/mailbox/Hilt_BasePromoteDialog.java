/*
 * Gives the BasePromoteDialog DialogFragment a Hilt component, a wrapping context and one-time
 * member injection through BasePromoteDialog_GeneratedInjector. On attach, the context wrapper is
 * built first and injection follows. getContext, inflation and the default ViewModel factory then
 * use the component that componentManager creates lazily under a lock.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BasePromoteDialog extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  /**
   * Volatile because componentManager reads it outside the lock. Without it, another thread could
   * see a partly built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one time even though both onAttach overloads call inject.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this dialog base.
   */
  Hilt_BasePromoteDialog() {}

  private void initializeComponentContext() {
    // Built only on the first call. After that, the wrapper keeps pointing at the first host
    // context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // getContext reads this flag when super.getContext() is null: false gives null, true gives
      // the stored wrapper.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The first null test avoids locking on every call. The second test, inside the lock, keeps
    // two racing threads from each creating a manager. Once non-null, the manager is kept for the
    // dialog's life.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates {@link FragmentComponentManager}.
   *
   * <p>Override this method if a custom {@link FragmentComponentManager} is needed.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Hands out the Hilt context wrapper instead of the raw host context.
  @Override
  public Context getContext() {
    // Returns null before attach, or after detach while the flag is false. Otherwise it builds or
    // reuses the wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the cast and injector call, so a second attach does not inject
      // again even if the first call threw.
      injected = true;
      ((BasePromoteDialog_GeneratedInjector) this.generatedComponent())
          .injectBasePromoteDialog(UnsafeCasts.<BasePromoteDialog>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach must come first, because the wrapper is built from super.getContext().
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component context, so views inflated for this dialog can
    // reach its bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws with the given message if a wrapper already exists for another activity. A dialog
    // retained across activity recreation would trigger this.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels built through the default factory go through Hilt's fragment factory first.
    // Otherwise the superclass factory handles them.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Connects NewMailFragment to Hilt on top of AbstractWebViewHandlerFragment. On attach it wraps
 * the host context in a Hilt component context and then runs the NewMailFragment injector a single
 * time. The fragment's getContext and its layout inflater both expose that wrapper, so anything
 * resolved through them sees the component. A flag read when the wrapper is created controls
 * whether getContext returns null after detach.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;

abstract class Hilt_NewMailFragment extends AbstractWebViewHandlerFragment {
  /**
   * Created lazily by initializeComponentContext and kept for the fragment's lifetime; it is only
   * assigned while still null.
   */
  private ContextWrapper componentContext;

  private boolean contextFixDisabled;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only when there is no host context and the fix is on; otherwise the stored
    // or newly built wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag goes up before injecting, which makes inject idempotent across both onAttach
      // overloads and any reattach.
      injected = true;
      ((NewMailFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's own context lets views inflated here find the component through
    // their context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedComponentContext = componentContext;
    // Passes on the first attach (no wrapper yet) or when the new activity matches the wrapper's;
    // a different activity means a retained instance, which fails with this message.
    Preconditions.checkState(
        wrappedComponentContext == null || FragmentComponentManager.findActivity(wrappedComponentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

/*
 * Injecting base class for AuthorizedWebViewActivity: the constructor registers a listener that
 * calls inject once the activity's context becomes available. inject casts the activity's
 * component to AuthorizedWebViewActivity_GeneratedInjector and injects this instance, and the flag
 * limits this to one time.
 */
package ru.pelraro.ui.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthorizedWebViewActivity<P extends AuthorizedWebViewPresenter, I extends WebViewInteractor>
    extends AbstractAuthorizedWebViewActivity<P, I> {
  private boolean injected = false;

  Hilt_AuthorizedWebViewActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // Guards against a second injection if inject is called again, for example by another caller
    // besides the context listener.
    if (!injected) {
      injected = true;
      ((AuthorizedWebViewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectActivity(UnsafeCasts.<AuthorizedWebViewActivity>unsafeCast(this));
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}

package ru.pelraro.ui.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that field-injects the message web view activity through its generated Hilt entry point
 * once a context is available.
 */
public abstract class Hilt_MessageAuthorizedWebViewActivity extends AuthorizedWebViewActivity {
  private boolean injected = false;

  /**
   * Listener registration happens in the constructor so it is in place before the activity gets
   * its context.
   */
  Hilt_MessageAuthorizedWebViewActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // The flag makes repeated calls no-ops, so fields are assigned only on the first call.
    if (!injected) {
      injected = true; // Guards against inject being called more than once
      ((MessageAuthorizedWebViewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  private void _initHiltInternal() {
    // As soon as the activity receives a context, ensure that it injects itself.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}

package ru.pelraro.ui.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that field-injects the activity through its generated Hilt entry point; the subclass
 * inherits injection without calling it itself.
 */
public abstract class Hilt_ChangePasswordActivity extends AuthorizedWebViewActivity {
  private boolean injected = false;

  /**
   * Registers the listener before any context exists, so injection runs as soon as one becomes
   * available.
   */
  Hilt_ChangePasswordActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // The flag makes injection run at most once, even if inject is also called directly or the
    // listener fires again.
    if (!injected) {
      injected = true; // Guards against inject being called more than once
      ((ChangePasswordActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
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

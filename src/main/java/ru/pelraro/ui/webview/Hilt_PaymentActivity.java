package ru.pelraro.ui.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generic base for the payment activity; it field-injects through its generated Hilt entry point
 * and keeps the type parameters of its parent.
 */
public abstract class Hilt_PaymentActivity<P extends MultipleWebViewPresenter, I extends WebViewInteractor> extends AbstractMultipleWindowAuthorizedWebViewActivity<P, I> {
  private boolean injected = false;

  /**
   * Registers the injection listener before the activity gets a context, so fields are set before
   * they are used.
   */
  Hilt_PaymentActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // The flag makes later calls no-ops, so injected fields are never replaced after the first
    // call.
    if (!injected) {
      injected = true; // Guards against inject being called more than once
      ((PaymentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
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

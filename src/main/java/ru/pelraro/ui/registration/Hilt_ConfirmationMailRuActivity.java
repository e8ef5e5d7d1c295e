/*
 * Base of ConfirmationMailRuActivity that performs Hilt field injection. The constructor registers
 * a listener so that inject runs once the activity's context is available. The injected flag makes
 * later calls do nothing. inject reaches the component by casting this to
 * GeneratedComponentManagerHolder, so the runtime object must implement that interface or the cast
 * throws ClassCastException.
 */
package ru.pelraro.ui.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.registration.ui.ConfirmationActivity;

abstract class Hilt_ConfirmationMailRuActivity extends ConfirmationActivity {
  private boolean injected = false;

  Hilt_ConfirmationMailRuActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConfirmationMailRuActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ConfirmationMailRuActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

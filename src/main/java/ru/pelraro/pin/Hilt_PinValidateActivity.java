/*
 * Injects PinValidateActivity's own dependencies once its context becomes available, in place of
 * the injection that PinBaseActivity would do. The component comes from the generatedComponent()
 * it inherits from the base.
 */
package ru.pelraro.pin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PinValidateActivity extends PinBaseActivity {
  /**
   * This class has its own flag because the base flag is private. Listeners from both constructors
   * dispatch to this override, so the flag keeps injection to a single run.
   */
  private boolean injected = false;

  Hilt_PinValidateActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PinValidateActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<PinValidateActivity>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<PinValidateActivity>unsafeCast(this));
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

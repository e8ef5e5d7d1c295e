/*
 * Injects PinChangeActivity's own dependencies once its context becomes available, in place of the
 * injection that PinBaseActivity would do. The component is looked up through the
 * generatedComponent() it inherits from the base.
 */
package ru.pelraro.pin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PinChangeActivity extends PinBaseActivity {
  /**
   * This class has its own flag because the base flag is private. Both constructors register a
   * listener, and each listener dispatches to this override, so the flag keeps injection to one
   * run.
   */
  private boolean injected = false;

  Hilt_PinChangeActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PinChangeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<PinChangeActivity>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<PinChangeActivity>unsafeCast(this));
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

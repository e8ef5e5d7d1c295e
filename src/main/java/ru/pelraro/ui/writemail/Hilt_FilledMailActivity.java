/*
 * Hilt base for FilledMailActivity: it injects through FilledMailActivity_GeneratedInjector when
 * the listener registered in the constructor fires.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_FilledMailActivity extends WriteActivity {

  private boolean injected = false;

  Hilt_FilledMailActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // Subclass bases such as Hilt_DraftActivity override inject(), so for those activities this
    // listener ends up running the subclass version; this flag guards only direct
    // FilledMailActivity instances.
    if (!injected) {
      injected = true;
      ((FilledMailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFilledMailActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      }
      );
  }
}

/*
 * Hilt base for DraftActivity: the constructor registers a context-available listener that calls
 * inject(), which reaches the component through DraftActivity_GeneratedInjector.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_DraftActivity extends FilledMailActivity {

  private boolean injected = false;

  Hilt_DraftActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // Hilt_FilledMailActivity's listener also calls inject(), and virtual dispatch sends that call
    // here too, so the flag turns every call after the first into a no-op.
    if (!injected) {
      injected = true;
      ((DraftActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDraftActivity(UnsafeCasts.unsafeCast(this));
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

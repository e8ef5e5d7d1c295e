/*
 * Hilt base for ReplyActivity: a constructor-registered listener triggers inject(), which casts
 * the component to ReplyActivity_GeneratedInjector.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ReplyActivity extends FilledMailActivity {

  private boolean injected = false;

  Hilt_ReplyActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // Because the inherited listener from Hilt_FilledMailActivity dispatches here as well, the
    // flag ensures a single injection per instance.
    if (!injected) {
      injected = true;
      ((ReplyActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReplyActivity(UnsafeCasts.unsafeCast(this));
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

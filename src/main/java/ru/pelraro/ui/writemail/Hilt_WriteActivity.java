/*
 * Hilt base for WriteActivity on top of AccessActivity. Injection waits for a context-available
 * callback rather than running in the constructor, because the component is reached through this
 * activity.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.AccessActivity;

abstract class Hilt_WriteActivity extends AccessActivity {

  private boolean injected = false;

  Hilt_WriteActivity() {
    // Context-available listeners fire during ComponentActivity.onCreate before super.onCreate
    // returns, so fields are injected before the rest of onCreate runs.
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // The flag keeps injection to the first call for each instance, even if inject() is invoked
    // again.
    if (!injected) {
      injected = true;
      ((WriteActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWriteActivity(UnsafeCasts.unsafeCast(this));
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

/*
 * Injects the security settings activity's members once its context becomes available. A listener
 * is registered in the constructor, and a flag guards against injecting twice.
 */
package ru.pelraro.ui.fragments.settings.security;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.BaseMailActivity;

public abstract class Hilt_SecuritySettingsActivity extends BaseMailActivity {
  private boolean injected = false;

  Hilt_SecuritySettingsActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    // The flag turns repeated calls into no-ops, so only the first caller injects.
    if (!injected) {
      injected = true;
      ((SecuritySettingsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((SecuritySettingsActivity) UnsafeCasts.unsafeCast(this));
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

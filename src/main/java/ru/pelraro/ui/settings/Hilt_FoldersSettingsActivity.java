/*
 * Base of FoldersSettingsActivity that runs Hilt member injection when the activity's context
 * becomes available, through the FoldersSettingsActivity entry point reached from its component
 * holder.
 */
package ru.pelraro.ui.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.BaseMailActivity;

public abstract class Hilt_FoldersSettingsActivity extends BaseMailActivity {
  /**
   * Makes inject work only once, even if the context-available callback fires again.
   */
  private boolean injected = false;

  /**
   * Registers the listener in the constructor so it is in place before onCreate makes the context
   * available.
   */
  Hilt_FoldersSettingsActivity() {
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FoldersSettingsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts
              .unsafeCast(this)).generatedComponent())
              .injectFoldersSettings(UnsafeCasts.unsafeCast(this));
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

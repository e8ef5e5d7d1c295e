/*
 * Base for ReadSearchActivity on top of ReadActivity that injects its fields when the context
 * becomes available. The constructor adds a listener that calls inject. inject sets its flag
 * before injecting, so a repeat call does nothing, and injects through
 * ReadSearchActivity_GeneratedInjector taken from the activity's component.
 */
package ru.pelraro.ui.readmail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ReadSearchActivity extends ReadActivity {
   private boolean injected = false;

   Hilt_ReadSearchActivity() {
      this._initHiltInternal();
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ReadSearchActivity_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ReadSearchActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_ReadSearchActivity.this.inject();
         }
      });
   }
}

/*
 * Base for ReadThreadFirstMailActivity on top of ReadThreadMailsActivity that injects its fields
 * once the context becomes available. The constructor registers a listener that calls inject.
 * inject marks itself done before injecting, so a repeat call does nothing, then injects through
 * ReadThreadFirstMailActivity_GeneratedInjector obtained from this activity's component.
 */
package ru.pelraro.ui.readmail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.ReadThreadMailsActivity;

abstract class Hilt_ReadThreadFirstMailActivity extends ReadThreadMailsActivity {
   private boolean injected = false;

   Hilt_ReadThreadFirstMailActivity() {
      this._initHiltInternal();
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ReadThreadFirstMailActivity_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ReadThreadFirstMailActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_ReadThreadFirstMailActivity.this.inject();
         }
      });
   }
}

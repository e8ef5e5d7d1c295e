/*
 * Base for ReadAnalyticsActivity that injects its fields once the activity context is available.
 * The constructor registers a context-available listener that calls inject. inject sets the
 * injected flag first, so later callbacks do nothing, then fetches
 * ReadAnalyticsActivity_GeneratedInjector from this activity's component and injects into this
 * instance.
 */
package ru.pelraro.ui.readmail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.AccessActivity;

abstract class Hilt_ReadAnalyticsActivity extends AccessActivity {
   private boolean injected = false;

   Hilt_ReadAnalyticsActivity() {
      this._initHiltInternal();
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ReadAnalyticsActivity_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ReadAnalyticsActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_ReadAnalyticsActivity.this.inject();
         }
      });
   }
}

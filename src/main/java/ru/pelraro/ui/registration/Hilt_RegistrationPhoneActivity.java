/*
 * Base of RegistrationPhoneActivity that injects its fields through Hilt. The constructor
 * registers a context-available listener that calls inject, and the injected flag turns later
 * calls into no-ops. inject reaches the component by casting this to
 * GeneratedComponentManagerHolder, so the object must implement that interface or the cast throws
 * ClassCastException.
 */
package ru.pelraro.ui.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity;

abstract class Hilt_RegistrationPhoneActivity extends BaseRegistrationConfirmActivity {
  private boolean injected = false;

  Hilt_RegistrationPhoneActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RegistrationPhoneActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((RegistrationPhoneActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

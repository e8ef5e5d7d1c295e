/*
 * Adds ConfirmationActivity's injection on top of the base class through a second
 * context-available listener and an inject() override that uses the shared component.
 */
package ru.pelraro.registration.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ConfirmationActivity extends BaseRegistrationConfirmActivity {

    private boolean injected = false;

    Hilt_ConfirmationActivity() {
        super();
        _initHiltInternal();
    }

    /**
     * Both classes' listeners dispatch to this override, and super.inject() is never called. The
     * private flag lets only the first call inject.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ConfirmationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                        .generatedComponent()).injectConfirmationActivity((ConfirmationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}

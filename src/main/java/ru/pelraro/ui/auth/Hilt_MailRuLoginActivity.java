/*
 * Injects MailRuLoginActivity's dependencies through Hilt's generated component. The constructor
 * registers a listener that calls inject once a context is available, and the injected flag makes
 * every later inject call a no-op.
 */
package ru.pelraro.ui.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.auth.LoginActivity;

abstract class Hilt_MailRuLoginActivity extends LoginActivity {

    private boolean injected = false;

    Hilt_MailRuLoginActivity() {
        super();
        _initHiltInternal();
    }

    @Override
    protected void inject() {
        // Set before injecting, so a repeat call from the base class or the listener doesn't
        // inject twice.
        if (!injected) {
            injected = true;
            ((MailRuLoginActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMailRuLoginActivity(UnsafeCasts.<MailRuLoginActivity>unsafeCast(this));
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context ctx) {
                Hilt_MailRuLoginActivity.this.inject();
            }
        });
    }
}

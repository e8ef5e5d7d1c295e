/*
 * Injects CommonReadActivity through Hilt once the activity's context is available, taking the
 * component from Hilt's component holder interface.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.readmail.ReadActivity;

abstract class Hilt_CommonReadActivity extends ReadActivity {
    private boolean injected = false;

    /**
     * The listener is added in the constructor so it is registered before the context becomes
     * available.
     */
    Hilt_CommonReadActivity() {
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
        // Runs only once per instance. The method replaces the superclass's inject, so only the
        // CommonReadActivity injector is used on this path.
        if (!injected) {
            injected = true;
            ((CommonReadActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CommonReadActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

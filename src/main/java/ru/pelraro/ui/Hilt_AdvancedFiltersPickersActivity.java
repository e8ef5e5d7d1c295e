/*
 * Injects AdvancedFiltersPickersActivity through Hilt once the activity's context becomes
 * available. It gets the component by casting itself to Hilt's component holder interface.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AdvancedFiltersPickersActivity extends BaseMailActivity {
    private boolean injected = false;

    /**
     * Registering the listener in the constructor puts it in place before the context becomes
     * available.
     */
    Hilt_AdvancedFiltersPickersActivity() {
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
            ((AdvancedFiltersPickersActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AdvancedFiltersPickersActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

/*
 * Injects TwoPanelActivity, which is built on ReadAnalyticsActivity, once its context exists. The
 * listener added during construction calls inject(). inject() casts the activity to its component
 * holder, takes the component and lets injectTwoPanelActivity fill the fields.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.readmail.ReadAnalyticsActivity;

abstract class Hilt_TwoPanelActivity extends ReadAnalyticsActivity {
    Hilt_TwoPanelActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TwoPanelActivity.this.inject();
            }
        });
    }

    private boolean injected = false;
    @Override
    protected void inject() {
        // Only the first call injects; later calls, from the listener or elsewhere, find the flag
        // set and return.
        if (!injected) {
            injected = true;
            ((TwoPanelActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectTwoPanelActivity((TwoPanelActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

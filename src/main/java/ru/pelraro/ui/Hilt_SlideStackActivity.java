/*
 * Gives SlideStackActivity its dependencies as soon as the activity's context is available, which
 * is when the constructor's listener fires. inject() obtains the component from the activity and
 * passes the activity to injectSlideStackActivity.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SlideStackActivity extends TwoPanelActivity {
    Hilt_SlideStackActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // This is a virtual call, so it runs the most derived override of inject().
                Hilt_SlideStackActivity.this.inject();
            }
        });
    }

    private boolean injected = false;
    @Override
    protected void inject() {
        // Only the first call gets past the flag.
        if (!injected) {
            injected = true;
            ((SlideStackActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectSlideStackActivity((SlideStackActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

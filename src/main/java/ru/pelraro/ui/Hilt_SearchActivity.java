/*
 * Sets up field injection for SearchActivity on top of BaseMailActivity. A listener added in the
 * constructor calls inject() when the context becomes available. inject() casts the activity to
 * its component holder and lets the SearchActivity injector fill it.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SearchActivity extends BaseMailActivity {
    Hilt_SearchActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SearchActivity.this.inject();
            }
        });
    }

    private boolean injected = false;
    @Override
    protected void inject() {
        // The flag is checked and set before injecting, so a repeated call does nothing.
        if (!injected) {
            injected = true;
            ((SearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectSearchActivity((SearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

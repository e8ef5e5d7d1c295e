/*
 * Sets up injection for ThreadMessagesActivity, a TwoPanelActivity. The context-available
 * listener, registered in the constructor, calls inject(). inject() fetches the activity's
 * component and calls its injectActivity method with the activity.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ThreadMessagesActivity extends TwoPanelActivity {
    Hilt_ThreadMessagesActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ThreadMessagesActivity.this.inject();
            }
        });
    }

    private boolean injected = false;
    @Override
    protected void inject() {
        // The injected flag limits injection to a single pass per instance, whichever path calls
        // inject() first.
        if (!injected) {
            injected = true;
            ((ThreadMessagesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectActivity((ThreadMessagesActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

/*
 * Fills a ReadThreadMailsActivity's injected fields once the activity has a context. The
 * constructor registers a context-available listener, and the listener calls inject(). inject()
 * reaches the activity component through the component holder and hands the activity to it.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.readmail.ReadActivity;

abstract class Hilt_ReadThreadMailsActivity extends ReadActivity {
    Hilt_ReadThreadMailsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ReadThreadMailsActivity.this.inject();
            }
        });
    }

    /**
     * Guards inject(), so fields are filled at most once per instance even if inject() is called
     * again.
     */
    private boolean injected = false;
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ReadThreadMailsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectReadThreadMailsActivity((ReadThreadMailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

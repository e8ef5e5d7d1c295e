package ru.pelraro.portal.kit.single;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.BaseMailActivity;

/**
 * Hilt base for SingleMailAppActivity. It is a mail screen (BaseMailActivity): the apps it shows, like the address
 * book, are access fragments that need their screen's accessors.
 */
public abstract class Hilt_SingleMailAppActivity extends BaseMailActivity {
    Hilt_SingleMailAppActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener defers injection until the context is available at the start of onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SingleMailAppActivity.this.inject();
            }
        });
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        // Guard so the member injection runs at most once per instance.
        if (!injected) {
            injected = true;
            ((SingleMailAppActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectSingleMailAppActivity((SingleMailAppActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

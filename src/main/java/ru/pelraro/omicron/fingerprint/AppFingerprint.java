/*
 * Fingerprint that keeps the given Context's application context, so a short-lived context such as
 * an Activity is not retained.
 */
package ru.pelraro.omicron.fingerprint;

import android.content.Context;

public class AppFingerprint implements OmicronFingerprint {
    private final Context appContext;

    public AppFingerprint(Context context) {
        this.appContext = context.getApplicationContext();
    }
}

/*
 * Base class that keeps an Android Context which subclasses read through getContext().
 */
package ru.pelraro.data.migration;

import android.content.Context;

public class MigrationWithContext {
    private final Context context;

    protected MigrationWithContext(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }
}

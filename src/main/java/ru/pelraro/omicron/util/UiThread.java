/*
 * The static Handler on the main Looper targets the UI thread.
 */
package ru.pelraro.omicron.util;

import android.os.Handler;
import android.os.Looper;

public class UiThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private UiThread() {
    }
}

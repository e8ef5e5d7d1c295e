/*
 * Supplies the current network info, or null when there is none.
 */
package ru.pelraro.util.connection_class;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;

public interface NetworkInfoProvider {
    @Nullable
    NetworkInfo get();
}

/*
 * Reports no SDK identifier: getSdkId returns null on every call.
 */
package ru.pelraro.util;

import androidx.annotation.Nullable;

public class NielsenSdk {

    @Nullable
    public String getSdkId() {
        return null;
    }
}

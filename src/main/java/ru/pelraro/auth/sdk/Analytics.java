/*
 * Receives begin, done and error events of an auth flow, tagged with its WEB or APP type.
 */
package ru.pelraro.auth.sdk;

import androidx.annotation.Nullable;

public interface Analytics {

    public enum Type {
        WEB, APP;
    }

    void onBegin(@Nullable Type type);

    void onDone(Type type);

    void onError(Type type, String reason);


}

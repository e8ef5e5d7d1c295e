package ru.pelraro.auth.sdk;

import androidx.annotation.NonNull;

/**
 * The outcome of a sign-in SDK call: a result or an error.
 */
public interface MailRuCallback<R, E> {
    void onResult(@NonNull R result);

    void onError(@NonNull E error);
}

/*
 * handleResult passes a null result for every status except RESULT_OK.
 */
package ru.pelraro.mailapp.service.oauth;

import androidx.annotation.Nullable;

public interface ResultCallback<R> {
    void onResult(@Nullable R result, OperationStatus status);
}

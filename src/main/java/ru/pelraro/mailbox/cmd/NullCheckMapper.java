package ru.pelraro.mailbox.cmd;

import androidx.annotation.NonNull;

/**
 * Mapper which skips nulls
 * @param <R> source type
 * @param <T> destination type
 */
public abstract class NullCheckMapper<R, T> implements ObservableFuture.Mapper<R, T> {

    @Override
    public T map(R obj) {
        if (obj != null) {
            return mapNonNull(obj);
        }
        return null;
    }

    public abstract T mapNonNull(@NonNull R obj);
}

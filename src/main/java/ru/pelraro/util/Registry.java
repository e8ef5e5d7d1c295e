package ru.pelraro.util;

import androidx.annotation.Nullable;

/**
 * Two-way lookup between ids and values.
 */
public interface Registry<ID, V> {

    /**
     * Returns the associated value for the {@code id} or {@code null} if this entry is not
     * registered
     */
    @Nullable
    V retrieve(ID id);

    /**
     * Returns the associated ID for the {@code value}
     */
    ID register(V value);
}

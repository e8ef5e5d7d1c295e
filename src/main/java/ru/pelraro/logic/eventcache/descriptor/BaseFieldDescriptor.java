package ru.pelraro.logic.eventcache.descriptor;

import java.util.Objects;

/**
 * Default field rules: values are shared rather than copied, and compared with equals.
 */
public class BaseFieldDescriptor<T> implements FieldDescriptor<T> {

    @Override
    public T copy(T other) {
        return other;
    }

    @Override
    public boolean equals(T one, T other) {
        return Objects.equals(one, other);
    }

    @Override
    public int hashCode(T value) {
        return Objects.hashCode(value);
    }

    @Override
    public String describe(T value) {
        return String.valueOf(value);
    }
}

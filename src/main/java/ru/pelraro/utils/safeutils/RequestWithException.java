/*
 * Type-only interface with no methods, parameterised by a result type and a throwable type.
 */
package ru.pelraro.utils.safeutils;

public interface RequestWithException<T, E extends Throwable> {
}

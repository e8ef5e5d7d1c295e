/*
 * Implements RequestWithException with no members and adds a third type parameter, V.
 */
package ru.pelraro.utils.safeutils;

public class RequestWithExceptionImpl<T, V, E extends Throwable> implements RequestWithException<T, E> {
}

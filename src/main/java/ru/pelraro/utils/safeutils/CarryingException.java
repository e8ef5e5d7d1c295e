/*
 * Unchecked exception whose only content is the wrapped throwable, set as its cause.
 */
package ru.pelraro.utils.safeutils;

public class CarryingException extends RuntimeException {
    public CarryingException(Throwable throwable) {
        super(throwable);
    }
}

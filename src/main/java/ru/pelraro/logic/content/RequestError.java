/*
 * Describes a request failure by an integer code, a name and a type.
 */
package ru.pelraro.logic.content;

public interface RequestError {

    int getCode();

    String getName();

    Type getType();

    public enum Type {
        BASE, ATTEMPTS_EXCEEDED
    }
}

/*
 * Marks a command that can be asked to authorize itself through authorize().
 */
package ru.pelraro.network;

public interface CommandWithAuthorization {
    void authorize();
}

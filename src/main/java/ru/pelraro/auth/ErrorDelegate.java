/*
 * Lets callers show an error for a given login and later hide it.
 */
package ru.pelraro.auth;

public interface ErrorDelegate {

    void showError(String login);
    void hideError();
}

/*
 * Lets callers show a progress indicator with a message and later dismiss it.
 */
package ru.pelraro.registration.ui;

public interface ProgressActivityInterface {

    void showProgress(final String message);

    void dismissProgress();
}

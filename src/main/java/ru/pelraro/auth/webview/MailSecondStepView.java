/*
 * Display states for the mail second step: progress, code input, error and success.
 */
package ru.pelraro.auth.webview;

public interface MailSecondStepView {
    void hideProgress();

    void showCodeInput();

    void showError();

    void showProgress();

    void showSuccess();
}

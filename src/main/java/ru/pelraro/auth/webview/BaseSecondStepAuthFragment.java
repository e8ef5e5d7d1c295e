package ru.pelraro.auth.webview;

/**
 * Base of the sign-in steps that run on the auth server's pages after the login.
 */
public abstract class BaseSecondStepAuthFragment extends MailSecondStepFragment {
}

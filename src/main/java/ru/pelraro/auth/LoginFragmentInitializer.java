package ru.pelraro.auth;

/**
 * Fragment operations the navigator uses to drive the login screens.
 */
public interface LoginFragmentInitializer {

    boolean isReady();

    /**
     * Should instantiate and show service chooser fragment as the first fragment within a login process
     */
    void showServiceChooser();

    void showRegistration();

    void finishLogin();

    void dismissDialog();

    void restoreState();

    void showLoginForm();
}

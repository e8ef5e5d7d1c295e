package ru.pelraro.auth;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Login screen of one mail service: the account type follows the login, and a code sign-in is
 * offered when the server has one for it.
 */
@AndroidEntryPoint
public class LoginScreenFragment extends Hilt_LoginScreenFragment {

    public String getAppPackage() {
        return requireContext().getPackageName();
    }

    public EmailServiceResources.MailServiceResources getEmailServiceType() {
        return getServiceResources();
    }

    public boolean isLoggedIn() {
        return isFragmentFinished();
    }

    protected boolean canShowCodeAuth() {
        return isAdded() && !isFragmentFinished();
    }

    protected void showCodeAuth() {
        startCodeAuth(getLogin());
    }

    /**
     * Asks whether the login may sign in by a code; subclasses that offer it override this.
     */
    protected void startCodeAuth() {
    }

    protected Authenticator.Type resolveAccountType(String login, boolean isAlreadyExistingAccount) {
        return Authenticator.detectType(login, getArguments());
    }

    @Override
    protected Authenticator.Type getAuthType(String login, boolean isSocial) {
        return resolveAccountType(login, isExistingAccountLogin);
    }

    @Override
    protected void onLoginConfirmed() {
        startCodeAuth();
        super.onLoginConfirmed();
    }

    protected void cancelPendingRequests() {
        cancelRequests();
    }

    @Override
    public void onStop() {
        if (!isFragmentFinished()) {
            cancelPendingRequests();
        }
        super.onStop();
    }
}

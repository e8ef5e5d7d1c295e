/*
 * Picks login screens through a LoginFragmentInitializer, using LoginStateInfo to choose between
 * finishing a pending login and starting fresh. Default and fallback both open the service
 * chooser.
 */
package ru.pelraro.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class LoginFlowNavigatorImpl implements LoginFlowNavigator {

    private final LoginFragmentInitializer initializer;
    private final LoginStateInfo loginStateInfo;

    public LoginFlowNavigatorImpl(LoginFragmentInitializer initializer,
                                  LoginStateInfo loginStateInfo) {
        this.initializer = initializer;
        this.loginStateInfo = loginStateInfo;
    }

    @Override
    public void resumeLoginFlow(@Nullable Bundle savedInstanceState) {
        // A pending login wins even when restoring state. A non-null bundle with nothing pending
        // opens nothing here.
        if (loginStateInfo.isLoginPending()) {
            initializer.isReady();
            initializer.finishLogin();
        } else if (savedInstanceState == null){
            initializer.showServiceChooser();
        }
    }

    @Override
    public void openDefaultScreen() {
        initializer.showServiceChooser();
    }

    @Override
    public void openFallbackScreen() {
        initializer.showServiceChooser();
    }
}

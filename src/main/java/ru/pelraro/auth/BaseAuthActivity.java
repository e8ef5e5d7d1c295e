package ru.pelraro.auth;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import ru.pelraro.auth.webview.VKConnectSignInDelegate;
import ru.pelraro.registration.RegFlowAnalytics;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.registration.ui.AuthDelegate;
import ru.pelraro.registration.ui.SignupConfirmDelegate;

/**
 * Activity that ends a sign-in or a registration: it hands the result to its {@link AuthDelegate}
 * and answers the account manager's request that started it.
 */
public abstract class BaseAuthActivity<T extends AuthDelegate> extends BaseToolbarActivity {

    @Inject
    VKConnectSignInDelegate mVKConnectSignInDelegate;
    @Inject
    Analytics analytics;

    private T delegate;
    @Nullable
    private AccountAuthenticatorResponse authenticatorResponse;
    @Nullable
    private Bundle authenticatorResult;

    @NonNull
    protected abstract T createDelegate();

    @NonNull
    public T getAuthDelegate() {
        if (delegate == null) {
            delegate = createDelegate();
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (authenticatorResponse != null) {
            authenticatorResponse.onRequestContinued();
        }
    }

    /**
     * Signed in: the delegate stores the account and the result goes back to whoever asked.
     */
    @SuppressWarnings("unchecked")
    protected void onAuthSucceeded(Bundle res) {
        authenticatorResult = res;
        if (res != null) {
            authenticatorResult = new Bundle(res);
            authenticatorResult.remove(AccountManager.KEY_PASSWORD);
        }
        getAuthDelegate().onAuthSucceeded(this, res);
    }

    /**
     * The bundle answered to the account manager's request when the screen ends.
     */
    protected void setAuthenticatorResult(Bundle result) {
        authenticatorResult = result;
    }

    public void onAccountAdded() {
        setResult(RESULT_OK, getAuthorizationIntentData());
        finish();
    }

    /**
     * A registered account signs in with the tokens the registration gave.
     */
    public void onAccountRegistered(SignupConfirmDelegate.RegistrationResult result, AccountData accountData,
                                    String accountType, RegFlowAnalytics regFlowAnalytics) {
        Bundle data = new Bundle();
        data.putString(AccountManager.KEY_AUTHTOKEN, result.getCookie());
        data.putString("ru.pelraro.oauth2.refresh", result.getRefreshToken());
        data.putString("ru.pelraro.oauth2.access", result.getAccessToken());
        data.putString(AccountManager.KEY_ACCOUNT_NAME, accountData.getEmail());
        data.putString(AccountManager.KEY_PASSWORD, accountData.getPassword());
        data.putString("mailru_accountType", accountType);
        data.putBoolean("FROM_REGISTRATION", true);
        onAuthSucceeded(data);
    }

    public Intent getAuthorizationIntentData() {
        Intent intent = new Intent();
        Bundle result = authenticatorResult != null ? authenticatorResult : getAuthDelegate().getResult();
        if (result != null) {
            intent.putExtras(result);
        }
        return intent;
    }

    public void showProgress(String message) {
    }

    public void dismissProgress() {
    }

    protected String getIsRestore() {
        return "false";
    }

    protected String getRestoreType() {
        return "NotRestore";
    }

    protected String hasActiveAccounts() {
        return "NotRestore";
    }

    public VKConnectSignInDelegate getVKConnectSignInDelegate() {
        return mVKConnectSignInDelegate;
    }

    @Override
    public void finish() {
        if (authenticatorResponse != null) {
            if (authenticatorResult != null) {
                authenticatorResponse.onResult(authenticatorResult);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            authenticatorResponse = null;
        }
        super.finish();
    }
}

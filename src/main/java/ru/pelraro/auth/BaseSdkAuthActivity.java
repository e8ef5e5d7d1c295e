package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.auth.sdk.MailRuAuthSdk;
import ru.pelraro.auth.sdk.OAuthParams;

/**
 * Lets another app sign in with one of this app's accounts: the accounts are offered in a dialog,
 * and the chosen one goes back to the caller, through the presenter when a token was asked for.
 */
@AndroidEntryPoint
public abstract class BaseSdkAuthActivity extends Hilt_BaseSdkAuthActivity
        implements SdkAuthPresenter.View, AccountSelectionListener {

    public static final String EXTRA_REQUEST_TOKEN = "ru.pelraro.auth.sdk.EXTRA_REQUEST_TOKEN";
    private static final String DIALOG_TAG = "sdk_accounts";

    @Nullable
    private SdkAuthPresenter presenter;

    protected abstract SdkAuthPresenter createPresenter(OAuthParams oauthParams);

    @NonNull
    protected abstract DialogFragment createAccountDialogFragment(List<Account> accounts);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_REQUEST_TOKEN, false)) {
            presenter = createPresenter(MailRuAuthSdk.getInstance().getOAuthParams());
        }
        if (savedInstanceState == null) {
            List<Account> accounts = Arrays.asList(Authenticator.getAccountManagerWrapper(this)
                    .getAccountsByType2(Authenticator.ACCOUNT_TYPE));
            if (accounts.isEmpty()) {
                finishWithResult(RESULT_CANCELED, null);
            } else {
                showAccounts(accounts);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onAccountSelected(@NonNull Account account) {
        if (presenter != null) {
            presenter.selectAccount(account);
        } else {
            Intent data = new Intent()
                    .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    .putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            finishWithResult(RESULT_OK, data);
        }
    }

    @Override
    public void onSelectionCleared() {
        finishWithResult(RESULT_CANCELED, null);
    }

    @Override
    public void showSelectedAccount(@Nullable Account account) {
    }

    @Override
    public void showAccounts(List<Account> accounts) {
        createAccountDialogFragment(accounts).show(getSupportFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void finishWithResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void showError() {
        Toast.makeText(this, ru.pelraro.Authenticator.R.string.auth_sdk_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showAccountPicker() {
        showAccounts(Arrays.asList(Authenticator.getAccountManagerWrapper(this)
                .getAccountsByType2(Authenticator.ACCOUNT_TYPE)));
    }
}

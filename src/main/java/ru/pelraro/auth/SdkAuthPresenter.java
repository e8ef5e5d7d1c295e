/*
 * Presenter contract for picking an account and handling the received access token, with a nested
 * View contract the presenter drives to show accounts, progress, errors and the final result.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;

public interface SdkAuthPresenter {

    void selectAccount(Account account);

    void onTokenReceived(String accessToken);

    void onDetach();

    interface View {

        void showSelectedAccount(@Nullable Account account);

        void showAccounts(List<Account> accounts);

        void finishWithResult(int resultCode, Intent data);

        void showError();

        void hideProgress();

        void showProgress();

        void showAccountPicker();
    }
}

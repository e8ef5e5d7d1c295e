/*
 * SDK auth activity that shows accounts in a text selection dialog and provides no presenter.
 */
package ru.pelraro.auth;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.sdk.OAuthParams;

public class SimpleSdkAuthActivity extends BaseSdkAuthActivity {

    @Override
    protected SdkAuthPresenter createPresenter(OAuthParams oauthParams) {
        // Always throws, so any call that asks this activity for a presenter fails.
        throw new IllegalStateException();
    }

    @NonNull
    @Override
    protected DialogFragment createAccountDialogFragment(List<Account> accounts) {
        return TextAccountSelectionDialog.withAccounts(new ArrayList<>(accounts));
    }
}

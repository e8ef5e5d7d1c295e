/*
 * Callback for when an account is chosen (non-null by annotation) or the choice is cleared.
 */
package ru.pelraro.auth;

import android.accounts.Account;

import androidx.annotation.NonNull;

public interface AccountSelectionListener {
    void onAccountSelected(@NonNull Account account);

    void onSelectionCleared();
}

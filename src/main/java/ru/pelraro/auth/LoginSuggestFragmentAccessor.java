/*
 * Wraps a fragment and its suggestion settings and decides whether the fragment should stay.
 * Suggestions count as enabled only when settings exist and allow saved credentials or
 * AccountManager. dismissFragment removes the fragment when they are disabled.
 */
package ru.pelraro.auth;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class LoginSuggestFragmentAccessor implements LoginSuggestFragment.FragmentAccessor {

    private @Nullable final Fragment fragment;
    private @Nullable final LoginSuggestFragment.LoginSuggestSettings settings;

    public LoginSuggestFragmentAccessor(@Nullable Fragment fragment,
                                        @Nullable LoginSuggestFragment.LoginSuggestSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    /**
     * Returns true when nothing needs removing or there is no manager. Otherwise it returns
     * executePendingTransactions, which is true only if some transaction ran.
     * commitAllowingStateLoss lets the removal go through after state is saved.
     */
    public boolean dismissFragment() {
        if (isSuggestionDisabled() && fragment != null) {
            final FragmentManager fm = fragment.getFragmentManager();
            if (fm == null) {
                return true;
            }
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            return fm.executePendingTransactions();
        }
        return true;
    }

    public boolean isSuggestionDisabled() {
        return !isSuggestionEnabled();
    }

    public boolean isSuggestionEnabled() {
        return (settings != null &&
                (settings.isSmartLockEnabled() ||
                        settings.isAccountManagerEnabled()));
    }
}

package ru.pelraro.ui.fragments.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two account lists by login; an account also changes when it gains or loses the
 * active state.
 */
public class ProfileDiffCallback extends DiffUtil.Callback {

    private final List<ProfileWrapper> oldAccounts;
    @Nullable
    private final String oldActiveLogin;
    private final List<ProfileWrapper> newAccounts;
    @Nullable
    private final String newActiveLogin;

    public ProfileDiffCallback(List<ProfileWrapper> oldAccounts, @Nullable String oldActiveLogin,
                               List<ProfileWrapper> newAccounts, @Nullable String newActiveLogin) {
        this.oldAccounts = oldAccounts;
        this.oldActiveLogin = oldActiveLogin;
        this.newAccounts = newAccounts;
        this.newActiveLogin = newActiveLogin;
    }

    public boolean hasSameSize() {
        return oldAccounts.size() == newAccounts.size();
    }

    @Override
    public int getOldListSize() {
        return oldAccounts.size();
    }

    @Override
    public int getNewListSize() {
        return newAccounts.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldAccounts.get(oldItemPosition).getLogin().equals(newAccounts.get(newItemPosition).getLogin());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ProfileWrapper oldAccount = oldAccounts.get(oldItemPosition);
        ProfileWrapper newAccount = newAccounts.get(newItemPosition);
        boolean wasActive = TextUtils.equals(oldAccount.getLogin(), oldActiveLogin);
        boolean isActive = TextUtils.equals(newAccount.getLogin(), newActiveLogin);
        return wasActive == isActive && oldAccount.equals(newAccount);
    }
}

package ru.pelraro.auth;

import android.accounts.Account;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * A dialog offering accounts; the host activity (an {@link AccountSelectionListener}) hears the
 * choice, or that none was made.
 */
public abstract class BaseAccountSelectionDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String KEY_ACCOUNTS = "accounts";

    protected ArrayList<Account> accounts = new ArrayList<>();

    public void setAccounts(ArrayList<Account> accounts) {
        this.accounts = accounts;
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelableArrayList(KEY_ACCOUNTS, accounts);
        setArguments(args);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getParcelableArrayList(KEY_ACCOUNTS) != null) {
            accounts = getArguments().getParcelableArrayList(KEY_ACCOUNTS);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < accounts.size() && getActivity() instanceof AccountSelectionListener) {
            ((AccountSelectionListener) getActivity()).onAccountSelected(accounts.get(which));
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof AccountSelectionListener) {
            ((AccountSelectionListener) getActivity()).onSelectionCleared();
        }
    }
}

/*
 * Shows a list dialog of account names for the user to pick from. withAccounts builds the dialog
 * and stores the list through setAccounts. onCreateDialog later hands that list to
 * AccountsAdapter, which draws one text row per account, and registers this dialog as the click
 * listener.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ru.pelraro.Authenticator.R;
import ru.pelraro.uikit.dialog.AlertDialog;

public class TextAccountSelectionDialog extends BaseAccountSelectionDialog {
    public static TextAccountSelectionDialog withAccounts(ArrayList<Account> accounts) {
        TextAccountSelectionDialog dialog = new TextAccountSelectionDialog();
        dialog.setAccounts(accounts);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The adapter holds the same inherited accounts list object, not a copy.
        builder.setAdapter(new AccountsAdapter(accounts), this);
        builder.setTitle(R.string.choose_account);
        return builder.create().getDialog();
    }

    private class AccountsAdapter extends BaseAdapter {
        private ArrayList<Account> accounts;

        public AccountsAdapter(ArrayList<Account> accounts) {
            this.accounts = accounts;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null entry leaves convertView as passed in, which is null when no row is being
            // recycled.
            final Account account = (Account) getItem(position);
            if (account != null) {
                if (convertView == null) {
                    // Inflated only when no recycled row is given; a recycled row is reused and
                    // only its name text is replaced.
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.account_item, parent, false);
                }
                TextView accountName = (TextView) convertView.findViewById(R.id.account_name);
                accountName.setText(account.name);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The ids are Account hash codes, so two different accounts can share an id.
            return accounts.get(position).hashCode();
        }
    }
}

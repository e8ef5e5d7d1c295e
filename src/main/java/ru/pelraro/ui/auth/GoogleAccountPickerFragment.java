/*
 * Lists the device's accounts of type "com.google" with a footer row for adding a new one, and
 * starts OAuth authentication for whichever is chosen. Picking an existing account first checks
 * MailboxProfile and shows an error, without authenticating, if that account is marked deleted.
 * The footer button starts authentication with a null login. When the arguments carry
 * "add_account_login", autoLoginFromIntent runs before the list is built.
 */
package ru.pelraro.ui.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BaseAuthFragment;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "GoogleAccountPickerFragment", logLevel = Level.D)
public class GoogleAccountPickerFragment extends BaseAuthFragment {

    private static final Log LOG = Log.getLog(GoogleAccountPickerFragment.class);

    /**
     * Reads accounts through the app's AccountManagerWrapper, filtered to the "com.google" type.
     */
    private Account[] getGoogleAccounts() {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getActivity().getApplication());
        return accountManager.getAccountsByType("com.google");
    }

    private View createFooterView() {
        final View result = LayoutInflater.from(getActivity()).inflate(R.layout.add_google_account_footer, null);
        result.findViewById(R.id.add_new_google_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddAccountClicked();
            }
        });
        return result;
    }

    private void onAccountPicked(Account account) {
        // A null item (the footer row, whose data is null) is ignored here; adding an account
        // happens only through the footer's own button.
        if (account != null) {
            AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(getActivity().getApplication());
            // A login that exists but is marked deleted stops here with the default auth error
            // instead of authenticating.
            if (MailboxProfile.isAccountDeleted(accountManager, account.name)) {
                LOG.w("GoogleAccountPickerActivity.requestAuthorization(): this account exists and is marked as deleted");
                showError(getString(R.string.mapp_err_auth_default));
                return;
            }
            LOG.d("onActivityResult() auth exitsing account");
            startAuthorization(account.name);
        }
    }

    private void onAddAccountClicked() {
        LOG.d("onActivityResult() add new google account");
        // A null login asks authenticate to add a new account rather than reuse an existing one.
        startAuthorization(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, since it's dereferenced with no check.
        String addAccountLogin = getArguments().getString("add_account_login");
        if(addAccountLogin != null) {
            autoLoginFromIntent();
        }

        View view = inflater.inflate(R.layout.google_account_picker_activity, container, false);
        final ListView listView = (ListView) view.findViewById(R.id.google_accounts_list);
        GoogleAccountsAdapter adapter = new GoogleAccountsAdapter(getActivity(), getGoogleAccounts());

        // The footer is selectable but carries null data, so a tap on the row itself reaches
        // onAccountPicked as null and does nothing.
        listView.addFooterView(createFooterView(), null, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                onAccountPicked((Account) listView.getItemAtPosition(pos));
            }
        });
        return view;
    }

    private void startAuthorization(String login) {
        authenticate(login, null, Authenticator.Type.OAUTH);
    }

    private static class GoogleAccountsAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        private final Account[] accounts;

        public GoogleAccountsAdapter(Context context, Account[] accounts) {
            this.accounts = accounts;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null accounts array shows as an empty list rather than failing.
            return accounts == null ? 0 : accounts.length;
        }

        @Override
        public Object getItem(int i) {
            // No bounds check; the ListView only asks for positions below getCount.
            return accounts[i];
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids can't tell accounts apart; the click handler uses the
            // item instead.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Recycled rows are reused and only their text is reset.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.google_accounts_list_item, viewGroup, false);
            }

            TextView loginTv = (TextView) convertView.findViewById(R.id.google_account_name);
            // Names are lower-cased with the default locale, for display only; the picked Account
            // keeps its original name.
            loginTv.setText(accounts[i].name.toLowerCase());

            return convertView;
        }
    }
}

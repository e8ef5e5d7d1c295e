/*
 * Lets the user pick one login from the string array in the launching intent's "accounts" extra,
 * then returns the choice to the caller. With exactly one entry, onCreate selects it at once and
 * finishes. Otherwise it shows a list backed by AccountsAdapter, and item clicks lead to the same
 * selectAccount path. selectAccount puts the login and its mail service into a result intent, sets
 * result code 14 and finishes. The analytics field is filled by Hilt and used when the list is
 * shown.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.json.JSONArray;

import ru.pelraro.auth.util.DomainUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "AccountManagerPickerActivity")
public class AccountManagerPickerActivity extends Hilt_AccountManagerPickerActivity
        implements AdapterView.OnItemClickListener {
    /**
     * Written by AccountManagerPickerActivity_MembersInjector, which needs this field to be
     * package-visible.
     */
    @Inject
    Analytics analytics;
    /**
     * The last chosen login, which stays null until a choice is made. It is saved in
     * onSaveInstanceState and read back from the bundle in onCreate.
     */
    private String selectedAccount = null;

    /**
     * Produces a JSON array string with one element per login, holding whatever
     * DomainUtils.getDomain returns for it, in input order and without removing duplicates.
     */
    private String buildAccountsJson(String[] accounts) {
        JSONArray jsonArray = new JSONArray();
        for (String account : accounts) {
            jsonArray.put(DomainUtils.getDomain(account));
        }
        return jsonArray.toString();
    }

    /**
     * The layout must be set before findViewById, or the lookups find nothing. Once the adapter
     * and this click listener are bound, the opened dialog is reported with the domain list.
     */
    private void showAccountList(String[] accounts) {
        setContentView(ru.pelraro.Authenticator.R.layout.b);
        ((ImageView) findViewById(ru.pelraro.Authenticator.R.id.k)).setImageResource(ru.pelraro.Authenticator.R.drawable.f);
        initActionBar();
        ListView listView = (ListView) findViewById(ru.pelraro.Authenticator.R.id.W);
        listView.setAdapter(new AccountsAdapter(this, accounts));
        listView.setOnItemClickListener(this);
        this.analytics.accountManagerDialogOpened(buildAccountsJson(accounts));
    }

    /**
     * The position indexes the intent's array directly, so it serves both list clicks and the
     * single-entry case (0). The service found from the login goes into the LoginActivity intent
     * and the EMAIL_SERVICE_TYPE extra. The login goes into both add_account_login and
     * selected_account.
     */
    private void selectAccount(int position) {
        this.selectedAccount = getAccounts()[position];
        String service = EmailServiceResources.MailServiceResources.fromAccount(this.selectedAccount).getService();
        Intent intent = LoginActivity.createIntent(service, getPackageName());
        intent.putExtra("EMAIL_SERVICE_TYPE", service);
        intent.putExtra("add_account_login", this.selectedAccount);
        intent.putExtra("is_login_existing_account", false);
        intent.putExtra("skip_service_chooser", true);
        intent.putExtra("selected_account", this.selectedAccount);
        setResult(14, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A single login skips the list entirely: it is selected and the activity finishes without
        // setting any layout.
        if (getAccounts().length == 1) {
            selectAccount(0);
        } else {
            showAccountList(getAccounts());
        }
        // This runs after the selection or list setup, so a restored value replaces anything set
        // above.
        if (bundle != null) {
            this.selectedAccount = bundle.getString("selected_account");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("selected_account", this.selectedAccount);
    }

    /**
     * Reads the extra on every call, and the activity keeps no copy. Each caller here indexes or
     * measures the result directly.
     */
    private String[] getAccounts() {
        return getIntent().getStringArrayExtra("accounts");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectAccount(position);
    }

    /**
     * Shows each login lowercased in one row, reusing the given row view when there is one.
     */
    private static class AccountsAdapter extends BaseAdapter {
        private final String[] items;
        private final LayoutInflater layoutInflater;

        public AccountsAdapter(Context context, String[] items) {
            this.items = items;
            this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        @Override
        public int getCount() {
            // A null array counts as an empty list rather than failing.
            String[] items = this.items;
            if (items == null) {
                return 0;
            }
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return this.items[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = this.layoutInflater.inflate(ru.pelraro.Authenticator.R.layout.i, parent, false);
            }
            TextView textView = (TextView) view.findViewById(ru.pelraro.Authenticator.R.id.V);
            textView.setText(this.items[position].toLowerCase());
            // Only the last row gets drawable a, and every other row gets drawable b. For example,
            // with three items only position 2 uses a.
            boolean isLast = true;
            if (position != getCount() - 1) {
                isLast = false;
            }
            textView.setBackgroundResource(isLast ? ru.pelraro.Authenticator.R.drawable.a : ru.pelraro.Authenticator.R.drawable.b);
            return view;
        }
    }
}

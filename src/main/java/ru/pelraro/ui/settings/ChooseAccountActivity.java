/*
 * Lets the user pick a mail account and then runs the action named by an intent extra, mapped to
 * an Action constant. onCreate lists the profiles and by default filters them with a domain regex
 * from the intent. If no account is left it finishes. If one permitted account is left it runs the
 * action at once. Otherwise it shows a list whose taps run the action. A VisibilityController,
 * chosen by another extra, decides which accounts are enabled and supplies the footer text, and
 * analytics events are sent when the list shows and when an account is picked.
 */
package ru.pelraro.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.PendingActionObserver;
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor;
import ru.pelraro.logic.navigation.executor.ContextExecutor;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.auth.MailboxDomainRegexpPredicate;
import ru.pelraro.ui.auth.qr.LeelooPopupDialog;
import ru.pelraro.ui.auth.qr.popup.QrWebLoginConfirmPopup;
import ru.pelraro.ui.fragments.adapter.AccountChooserAdapter;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator;
import ru.pelraro.ui.webview.AuthorizedWebViewActivity;
import ru.pelraro.ui.webview.ChangePasswordActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * Performs action with account
 */


@LogConfig(logLevel = Level.D, logTag = "ChooseAccountActivity")
public class ChooseAccountActivity extends BaseMailActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds the filtered profiles. It is created in onCreate before any early finish and
     * unregistered in onDestroy.
     */
    private AccountChooserAdapter accountAdapter;
    private VisibilityController visibilityController;

    /**
     * Each constant pairs an optional MailFeature, which is handed to the adapter, with the
     * activity class that the default apply starts. Constants that override apply do not use that
     * class.
     */
    public enum Action {
        EDIT_FOLDERS_LIST(MailFeature.httpOnlyFour, FoldersSettingsActivity.class),
        FILTERS(MailFeature.httpOnlySix, FiltersSettingsActivity.class),
        DELETE_ACCOUNT(null, DeleteAccountActivity.class),
        CHANGE_PHONE(null, AccountPhoneSettingsActivity.class),
        PAYMENTS(MailFeature.httpOnlyFourteen, AuthorizedWebViewActivity.class),
        ADD_PHONE(MailFeature.addPhoneSettings, AuthorizedWebViewActivity.class),
        RECOVERY(MailFeature.recoverySettings, AuthorizedWebViewActivity.class),
        CHANGE_PASSWORD(MailFeature.changePassword, ChangePasswordActivity.class),
        OAUTH(MailFeature.oauthSettings, AuthorizedWebViewActivity.class),
        GARAGE(MailFeature.garageSettings, AuthorizedWebViewActivity.class),
        /**
         * Does not start the class directly. It resolves the "extra_url" intent extra through the
         * Navigator and observes the result on the main thread, with a PendingActionObserver that
         * carries the chosen login.
         */
        MANAGE_SUBSCRIPTIONS(MailFeature.manageSubscription, AuthorizedWebViewActivity.class) {
            @Override
            public void apply(Activity activity, MailboxProfile profile) {
                ContextExecutor<Activity> executor = new ActivityContextExecutor(activity);
                executor.getExtras().putString("account_login", profile.getLogin());
                Locator.from(activity)
                        .locate(Navigator.class)
                        .navigate(activity.getIntent().getStringExtra("extra_url"))
                        .observe(Schedulers.mainThread(), new PendingActionObserver(executor));

            }
        },
        /**
         * Shows the QR web-login confirmation popup for the chosen login, reusing the incoming
         * intent's extras. The cast requires the host to be a FragmentActivity.
         */
        QR(null, null){
            @Override
            public void apply(Activity activity, MailboxProfile profile) {
                Bundle extras = activity.getIntent().getExtras();
                extras.putString("account_login", profile.getLogin());
                LeelooPopupDialog.showPopup((FragmentActivity) activity, QrWebLoginConfirmPopup.newInstance(extras));
            }

        };

        private final Class<?> clazz;
        private final MailFeature mMailFeature;

        Action(MailFeature mailFeature, Class<?> clazz) {
            mMailFeature = mailFeature;
            this.clazz = clazz;
        }

        /**
         * Copies the incoming extras without the action key, so the started activity does not
         * receive it, and adds the chosen login under "account_login".
         */
        public void apply(Activity activity, MailboxProfile profile) {
            Intent intent = new Intent(activity, clazz);
            Bundle extras = new Bundle(activity.getIntent().getExtras());
            extras.remove(activity.getString(R.string.extra_action));
            intent.putExtras(extras);
            intent.putExtra("account_login", profile.getLogin());
            activity.startActivity(intent);
        }
    }

    /**
     * Returns null when the action extra is missing or empty. A name that matches no constant
     * makes valueOf throw IllegalArgumentException.
     */
    private Action getRequestedAction() {
        String action = getIntent().getStringExtra(getString(R.string.extra_action));
        return TextUtils.isEmpty(action) ? null : Action.valueOf(action);
    }

    /**
     * Inflates the footer with no parent, then sets the text view's top margin to the given pixel
     * value and sets its text. The cast assumes the text view sits in a LinearLayout.
     */
    public static View createFooterView(Context context, String text, int margin) {
        View v = LayoutInflater.from(context).inflate(R.layout.account_options_footer_view, null, false);
        TextView permissions = v.findViewById(com.vk.qr.R.id.text);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) permissions.getLayoutParams();
        params.topMargin = margin;
        permissions.setText(text);
        return v;
    }

    /**
     * The header keeps its layout visibility unless "header_text" is non-empty.
     */
    private void setupHeader() {
        TextView header = findViewById(com.vk.superapp.R.id.header);
        String textStr = getIntent().getStringExtra("header_text");

        if (!TextUtils.isEmpty(textStr)) {
            header.setVisibility(View.VISIBLE);
            header.setText(textStr);
        }
    }

    private void setupActionBar() {
        View toolbarShadowView = findViewById(R.id.action_bar_shadow);
        CustomToolbar toolbar = (CustomToolbar) findViewById(com.vk.search.R.id.toolbar);
        String titleStr = getIntent().getStringExtra("toolbar_text");

        // Uses the choose_account string when "toolbar_text" is missing or empty.
        toolbar.setTitle(TextUtils.isEmpty(titleStr) ? getString(R.string.choose_account) : titleStr);
        toolbar.setNavigationIcon(new ToolbarConfigurator()
                .createToolbarManagerWithVisibility(this, toolbar, toolbarShadowView)
                .getConfiguration()
                .getBackIcon());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Defaults to ALL when no controller name is given. A name that matches no constant throws
     * from valueOf.
     */
    private void setupVisibilityController() {
        String controller = getIntent().getStringExtra(getString(R.string.extra_visibility_controller));
        visibilityController = TextUtils.isEmpty(controller) ? VisibilityController.ALL : VisibilityController.valueOf(controller);
    }

    /**
     * Only the listed actions send an event, and the others pass through silently. The four
     * security actions share one event keyed by the constant name, for example "RECOVERY".
     */
    private void trackAccountSecurityView() {
        switch (getRequestedAction()) {
            case MANAGE_SUBSCRIPTIONS:
                MailAppDependencies.analytics(getApplicationContext()).onAccountSelectViewByClickManageSubscriptionPref();
                break;
            case ADD_PHONE:
                MailAppDependencies.analytics(getApplicationContext()).onAccountSelectViewByClickAddPhonePref();
                break;
            case OAUTH:
            case GARAGE:
            case CHANGE_PASSWORD:
            case RECOVERY:
                MailAppDependencies.analytics(getApplicationContext()).sendAccountSecuritySelectAccount(getRequestedAction().toString());
                break;
        }
    }

    /**
     * The flag is "no" when the only account was used automatically and "yes" when the user tapped
     * it. The flag itself is reported only for ADD_PHONE.
     */
    private void trackAccountSelected(boolean accountSelected) {
        switch (getRequestedAction()) {
            case ADD_PHONE:
                MailAppDependencies.analytics(getApplicationContext()).onAccountSelectedAddPhonePref(accountSelected ? "yes" : "no");
                break;
            case OAUTH:
            case GARAGE:
            case CHANGE_PASSWORD:
            case RECOVERY:
                MailAppDependencies.analytics(getApplicationContext()).sendAccountSecurityView(getRequestedAction().toString());
                break;
        }
    }


    /**
     * Builds the whole list UI. It is called only when the user must choose, which is why the
     * content view is set here and not in onCreate.
     */
    private void setupAccountList() {
        setContentView(R.layout.account_chooser);
        final ListView listView = (ListView) findViewById(R.id.listView);
        int margin = getResources().getDimensionPixelSize(R.dimen.account_chooser_footer_margin);
        // The footer is added before setAdapter and is not selectable (last argument false), so
        // taps on it do not start an action.
        listView.addFooterView(createFooterView(this, visibilityController.getPermissionsStr(this), margin), new Object(), false);
        listView.setAdapter(accountAdapter);
        listView.setOnItemClickListener(this);
        setupActionBar();
        setupStatusBar();
        setupHeader();
        trackAccountSecurityView();
    }

    /**
     * Without an action extra, tapping an account does nothing.
     */
    private void launchAction(MailboxProfile profile) {
        final Action action = getRequestedAction();
        if (action != null) {
            action.apply(this, profile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            throw new IllegalArgumentException("Should specify Action");
        }

        // Null when no "acc_regexp" extra is given. The same pattern is passed to both the filter
        // predicate and the adapter.
        Pattern pattern = (Pattern) getIntent().getSerializableExtra("acc_regexp");

        setupVisibilityController();
        List<MailboxProfile> accountList = CommonDataManager.getInstance(getApplicationContext()).listProfiles();
        // Filtering is on by default, and the extra must be false to keep every profile.
        // CollectionUtils.filter removes non-matching entries from the list in place.
        if (getIntent().getBooleanExtra(getString(R.string.should_filter_domains), true)) {
            CollectionUtils.filter(accountList, new MailboxDomainRegexpPredicate(pattern));
        }
        accountAdapter = new AccountChooserAdapter(this, visibilityController, getRequestedAction().mMailFeature, pattern);
        accountAdapter.setProfiles(accountList);

        // When true, even a single permitted account is shown in the list so the user confirms it.
        boolean allowSingleChoose = getIntent().getBooleanExtra("allow_single_choose", false);
        if (accountList.isEmpty()) {
            finish();
        } else if (accountList.size() == 1) {
            MailboxProfile selectedAccount = accountList.get(0);
            boolean isAccountActionAllowed = visibilityController.isEnabled(
                    Authenticator.getAccountManagerWrapper(getApplication()), selectedAccount.getLogin());
            if (isAccountActionAllowed && !allowSingleChoose) {
                trackAccountSelected(false);
                launchAction(accountList.get(0));
                finish();
            } else {
                setupAccountList();
            }
        } else {
            setupAccountList();
        }
    }

    @Override
    public void onDestroy() {
        // Relies on the adapter existing, which onCreate guarantees before any of its finish
        // calls.
        accountAdapter.unregisterObserver();
        super.onDestroy();
    }

    /**
     * Taps on disabled accounts are ignored. A permitted tap runs the action, but this activity
     * stays open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isAccountActionAllowed = visibilityController.isEnabled(
                Authenticator.getAccountManagerWrapper(getApplication()), accountAdapter.getItem(position).getLogin());

        if (isAccountActionAllowed) {
            trackAccountSelected(true);
            launchAction(accountAdapter.getItem(position));
        }
    }

    private void setupStatusBar() {
        StatusBarConfigurator.applyDefault(this);
    }

}

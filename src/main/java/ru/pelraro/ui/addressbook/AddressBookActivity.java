/*
 * Shows an address book and returns the user's choice to the caller through the activity result,
 * tagged by the "user_action" extra. Picking a contact returns "contact_chosen" with the email and
 * display name; tapping the mail-to-myself entry returns "mail_to_myself_clicked". Extras in the
 * launch intent decide which fragment variant is shown. The activity also serves snackbar requests
 * by passing them to an updater built in onCreate, and it serves toolbar configuration built from
 * the theme.
 */
package ru.pelraro.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.addressbook.model.ContactViewState;
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "AddressBookActivity", logLevel = Level.D)
public class AddressBookActivity extends BaseMailActivity implements AddressBookFragmentListener, SnackbarUpdater, ToolbarConfigurationResolver {

    private ThemeToolbarConfiguration toolbarConfiguration;
    private SnackbarUpdaterImpl snackbarUpdater;

    /**
     * Reads the value only to tag the analytics event in onMailToMyselfClicked; it does not change
     * which fragment is shown.
     */
    private boolean isEmailToMyselfEnabled() {
        return ConfigurationRepository.from(this).getConfiguration().getEmailToMyselfConfig().reload();
    }

    /**
     * Sets both extras that createContentFragment checks first, so this intent yields the
     * email-to-myself variant.
     */
    public static Intent createMyEmailIntent(Context context, @NonNull String emailToMyself) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("include_email_to_myself", true);
        intent.putExtra("my_email", emailToMyself);
        return intent;
    }

    @NotNull
    @Override
    public ThemeToolbarConfiguration getToolbarConfiguration() {
        // Builds the configuration lazily, so a call that arrives before onCreate has run
        // initToolbarConfiguration still gets a non-null value.
        if (toolbarConfiguration == null) {
            initToolbarConfiguration();
        }
        return toolbarConfiguration;
    }

    /**
     * Checks the options in order: email-to-myself, then calls, then the plain list. If
     * "include_email_to_myself" is true but "my_email" is missing, the method falls through to the
     * "with_p2p" check instead of failing.
     */
    protected AddressBookFragment createContentFragment() {
        Intent data = getIntent();
        boolean shouldIncludeEmailToMyself = data != null && data.getBooleanExtra("include_email_to_myself", false);
        if (shouldIncludeEmailToMyself) {
            String emailToMyself = data.getStringExtra("my_email");
            if (emailToMyself != null) {
                return AddressBookFragment.createWithEmail(emailToMyself);
            }
        }

        // Any non-empty "with_p2p" string selects the call variant, but whether outgoing calls are
        // enabled depends on the callsP2pOutgoing feature, not on that string.
        boolean canCall = data != null && !TextUtils.isEmpty(data.getStringExtra("with_p2p"));
        if (canCall) {
            boolean isCallsP2pOutEnabled = CommonDataManager.getInstance(getApplicationContext()).hasFeature(MailFeature.callsP2pOutgoing, getApplicationContext());
            return AddressBookFragment.createWithCallEnabled(isCallsP2pOutEnabled);
        }

        return AddressBookFragment.createInstance();
    }

    @Override
    public void onContactSelected(ContactViewState contact, Activity srvView) {
        // The caller reads these extra keys, so renaming them breaks the caller.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("user_action", "contact_chosen");
        resultIntent.putExtra("contact_email", contact.getContact().getEmail());
        resultIntent.putExtra("contact_display_name", contact.getContact().getDisplayName());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressbook);
        initToolbarConfiguration();
        initStatusBar();

        // The snackbar methods below use this field, so they depend on onCreate having run first.
        snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) findViewById(com.vk.superapp.R.id.coordinator_layout), LayoutInflater.from(this), this);

        // Only on first creation; after recreation the fragment manager already holds the restored
        // fragment.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, createContentFragment());
        }

        MailAppDependencies.analytics(this).contactsView();
    }

    @Override
    public void onMailToMyselfClicked() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("user_action", "mail_to_myself_clicked");
        setResult(RESULT_OK, resultIntent);
        finish();

        // Runs after finish(), which only schedules the activity to close, so the analytics call
        // is still made.
        boolean isEnabled = isEmailToMyselfEnabled();
        MailAppDependencies.analytics(this).emailToMyselfAddressBookClicked(isEnabled);
    }

    private void initStatusBar() {
        StatusBarConfigurator.applyDefault(this);
    }

    private void initToolbarConfiguration() {
        ThemeConfigToolbarConfigurationCreator themeConfigToolbarConfigurationCreator = new ThemeConfigToolbarConfigurationCreator(getApplicationContext());
        toolbarConfiguration = themeConfigToolbarConfigurationCreator.createThemeConfiguration();
    }

    /**
     * Closes the screen without setting a result, so the caller receives Android's default
     * RESULT_CANCELED with no data.
     */
    @Override
    public void onFolderLoginCancelled(MailBoxFolder item) {
        finish();
    }

    @Override
    public void onCallContact(@NotNull ContactViewState contact, @Nullable Activity activity) {

    }

    /**
     * Sets no extras, so createContentFragment falls through to the plain address book.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddressBookActivity.class);
    }

    @Override
    public void replace(@NonNull SnackbarParams first, @NonNull SnackbarParams second) {
        snackbarUpdater.replace(first, second);
    }

    /**
     * Always reports the snackbar as shown, whatever happens to it inside the updater.
     */
    @Override
    public boolean showParams(@NotNull SnackbarParams snackbarParams) {
        snackbarUpdater.display(snackbarParams);
        return true;
    }

    @Override
    public void dismiss(@NonNull SnackbarParams first) {
        snackbarUpdater.dismiss(first);
    }
}

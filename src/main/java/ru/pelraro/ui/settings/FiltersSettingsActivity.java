/*
 * Shows the mail filter settings for the account named by the "account_login" extra, in a fragment
 * placed in the activity's content view. A filters-view analytics event is sent on each creation.
 */
package ru.pelraro.ui.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.fragments.mailbox.FiltersSettingsFragment;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FiltersSettingsActivity")
public class FiltersSettingsActivity extends BaseMailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentManager fm = getSupportFragmentManager();
        StatusBarConfigurator.applyDefault(this);
        // After recreation the fragment manager has already restored the tagged fragment, so this
        // check stops a second copy from being added.
        if (fm.findFragmentByTag("filters_settings_fragment") == null) {
            final FiltersSettingsFragment fragment = FiltersSettingsFragment
                    .newInstance(getIntent().getStringExtra("account_login"));
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(android.R.id.content, fragment, "filters_settings_fragment");
            ft.commit();
        }
        final Context context = getApplicationContext();
        // Runs on every onCreate, including recreation after a configuration change.
        MailAppDependencies.analytics(context).settingsFiltersView();
    }
}

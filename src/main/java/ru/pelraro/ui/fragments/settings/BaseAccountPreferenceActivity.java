/*
 * Builds a preference screen with one entry per mailbox profile and keeps it current while the
 * activity lives. onCreate loads the layout, sets the title supplied by the subclass, fills the
 * screen once, and then registers an observer. The observer's change and invalidation callbacks
 * both rebuild the whole screen, and onDestroy unregisters it. If the launching intent carries an
 * "account_login" extra, only that profile is shown; otherwise every listed profile is. Subclasses
 * decide how each profile becomes a preference and may react after each load.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.fly.app.mail.R;

import java.util.Collections;
import java.util.List;

import ru.pelraro.MailApplication;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;

public abstract class BaseAccountPreferenceActivity extends BaseSettingsActivity {
    /**
     * The two MIME-type strings select the account content this observer follows. Any change or
     * invalidation there rebuilds the screen.
     */
    private final ResourceObserver accountObserver = new ResourceObserver("vnd.android.cursor.item/vnd.com.fly.app.mail.content.accounts",
            "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.accounts") {
        @Override
        public void onChanged() {
            refreshAccountPreferences();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private String getAccountLoginExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("account_login")) {
            return intent.getStringExtra("account_login");
        }
        return null;
    }

    /**
     * Clears the screen before adding entries, so repeated rebuilds on each notification never
     * duplicate them. The position handed to subclasses is the 0-based index in the list.
     */
    protected void refreshAccountPreferences() {
        PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("account_preference_screen");
        preferenceScreen.removeAll();
        DataManager dataManager = CommonDataManager.getInstance(getApplicationContext());
        List<MailboxProfile> profileList;
        String accountLogin = getAccountLoginExtra();
        if (accountLogin != null) {
            // With a login extra, the list always has exactly one element. singletonList also
            // accepts a null lookup result, so a null result still produces one entry.
            profileList = Collections.singletonList(dataManager.findProfileByLogin(accountLogin));
        } else {
            profileList = dataManager.listProfiles();
        }
        for (int i = 0; i < profileList.size(); i++) {
            addAccountPreference(preferenceScreen, profileList.get(i), i);
        }
        onProfilesLoaded(profileList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.account_preference);
        setTitle(getScreenTitle());
        // The screen is filled before the observer is registered, so the first content comes from
        // this call and not from a notification.
        refreshAccountPreferences();
        getAppDataManager().registerObserver(getAccountObserver());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters through getAccountObserver, the same way onCreate registered. An override of
        // that getter must return the same instance both times.
        getAppDataManager().unregisterObserver(getAccountObserver());
    }

    protected abstract void addAccountPreference(PreferenceScreen accountCategory, MailboxProfile profile, int position);

    protected abstract String getScreenTitle();

    /**
     * Called after every rebuild with the profiles that were shown. It does nothing by default.
     */
    protected void onProfilesLoaded(List<MailboxProfile> profiles) {
    }

    protected CommonDataManager getAppDataManager() {
        return ((MailApplication) getApplicationContext()).getDataManager();
    }

    protected ResourceObserver getAccountObserver() {
        return accountObserver;
    }
}

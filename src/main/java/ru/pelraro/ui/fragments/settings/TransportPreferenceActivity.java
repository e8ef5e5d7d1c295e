/*
 * Builds a settings screen with one category per mailbox profile, titled with the login, each
 * holding a list for choosing that profile's TransportType. The base activity calls
 * addAccountPreference for each profile with its index. When the user changes a value,
 * onPreferenceChange uses the preference key (the login) to find the profile, calls
 * switchTransport with the new type, and passes the result to removeProfile.
 */
package ru.pelraro.ui.fragments.settings;

import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "TransportPreferenceActivity")
public class TransportPreferenceActivity extends BaseAccountPreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * Uses the enum constant names in declaration order, so each entry can be parsed back with
     * valueOf.
     */
    private CharSequence[] getTransportTypeNames() {
        MailboxProfile.TransportType[] types = MailboxProfile.TransportType.values();
        CharSequence[] prefNames = new CharSequence[types.length];

        for( int i=0; i<types.length; i++){
            prefNames[i] = types[i].name();
        }
        return prefNames;
    }

    @Override
    protected void addAccountPreference( PreferenceScreen root, MailboxProfile profile, int index ) {
        PreferenceCategory category = new PreferenceCategory( this );
        // Only the first category uses the layout without a top.
        if(index == 0){
            category.setLayoutResource(R.layout.pref_category_without_top);
        }
        category.setTitle(profile.getLogin());
        root.addPreference( category );

        android.preference.ListPreference transport = new ListPreference(this);
        CharSequence[] names = getTransportTypeNames();
        // Not persistent, because the value is held in the profile and not in shared preferences.
        transport.setPersistent(false);
        transport.setEntries(names);
        transport.setEntryValues(names);
        transport.setValue(profile.getTransportType().name());
        transport.setOnPreferenceChangeListener(this);
        transport.setTitle( getString(R.string.transport_type));
        transport.setDialogTitle(R.string.transport_type);
        // The login is the key that onPreferenceChange uses to look the profile up again.
        transport.setKey(profile.getLogin());
        transport.setSummary(profile.getTransportType().name());
        category.addPreference(transport);
    }

    @Override
    protected String getScreenTitle() {
        return getString( R.string.transport );
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // valueOf throws IllegalArgumentException for a name that is not a constant, but the
        // entries come from the same enum. Returning true lets the list accept the new value.
        MailboxProfile.TransportType newTransportType = MailboxProfile.TransportType.valueOf(newValue.toString());

        MailboxProfile profile = getAppDataManager().getProfileByLogin(preference.getKey());
        MailboxProfile switchedProfile = profile.switchTransport(newTransportType);

        getAppDataManager().removeProfile(switchedProfile);

        return true;
    }
}

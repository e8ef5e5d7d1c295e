package ru.pelraro.ui.fragments.settings;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilterChangedObserver;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.push.NotificationChannels;
import ru.pelraro.util.push.NotificationChannelsCompat;
import ru.pelraro.util.push.NotificationSound;

/**
 * Notification settings: the switch turns pushes on and off; the sound preference opens the
 * system ringtone picker through pickSoundFile. A sound chosen gets new mail channels of its own.
 */
public class PushSettingsActivity extends PushBaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mapp_set_notif);
        addPreferencesFromResource(R.xml.push_preference);
        addSwitchView();
        findPreference(NotificationSound.PREF_SOUND).setOnPreferenceChangeListener((preference, sound) -> {
            ((NotificationSoundPreference) preference).setValue((String) sound);
            updateSoundChannels();
            return false;
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        super.onCheckedChanged(compoundButton, b);
        updateNotificationsState(b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri sound = data == null ? null : data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        if (requestCode == RequestCode.GET_SOUND_FILE.id() && resultCode == RESULT_OK && sound != null
                && new NotificationSound().copySoundFile(this, sound)) {
            ((NotificationSoundPreference) findPreference(NotificationSound.PREF_SOUND)).setValue(NotificationSound.Sound.FILE.name());
            updateSoundChannels();
        }
    }

    /** The accounts' new mail channels are made anew with the chosen sound (a channel keeps the sound it was made with). */
    private void updateSoundChannels() {
        NotificationChannels channels = NotificationChannelsCompat.from(this);
        List<MailboxProfile> profiles = CommonDataManager.getInstance(this).listProfiles();
        for (MailboxProfile profile : profiles) {
            channels.deleteNewMessageUserChannel(profile.getLogin());
        }
        new NotificationSound().nextChannel(this);
        for (MailboxProfile profile : profiles) {
            channels.initNewMessageUserChannel(profile.getLogin());
        }
    }

    @Override
    protected PushFilterChangedObserver createFilterObserver() {
        return PushFilterChangedObserver.createFiltersChangeObserver(getFiltersLoader());
    }

    @Override
    public void onFiltersLoaded(FilterAccessor filterAccessor) {
    }

    @Override
    public void onFiltersLoadingFailed() {
    }

    /** Called by NotificationSoundPreference. */
    public void pickSoundFile() {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        startActivityForResult(intent, RequestCode.GET_SOUND_FILE.id());
    }
}

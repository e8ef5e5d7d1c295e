package ru.pelraro.ui.fragments.settings;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilterChangedObserver;
import ru.pelraro.ui.RequestCode;

/**
 * Notification settings: the switch turns pushes on and off; the sound preference opens the
 * system ringtone picker through pickSoundFile.
 */
public class PushSettingsActivity extends PushBaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mapp_set_notif);
        addPreferencesFromResource(R.xml.push_preference);
        addSwitchView();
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

package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.fly.app.mail.R;

import ru.pelraro.util.sound.PreferenceSound;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;

/**
 * Sound settings screen: a switch per sound the configuration enables, stored under the sound's key,
 * where the sound reads whether the user wants it played. A sound turned on is played once.
 */
public class SoundSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mapp_set_sound);
        addPreferencesFromResource(R.xml.sound_preference);
        for (PreferenceSound sound : Sounds.getAll()) {
            CheckBoxPreference row = (CheckBoxPreference) findPreference(sound.getKey());
            if (!sound.isEnabledInConfig(this)) {
                getPreferenceScreen().removePreference(row);
                continue;
            }
            row.setOnPreferenceChangeListener((preference, on) -> {
                if ((Boolean) on) {
                    SoundService.from(this).play(sound.preset());
                }
                return true;
            });
        }
    }
}

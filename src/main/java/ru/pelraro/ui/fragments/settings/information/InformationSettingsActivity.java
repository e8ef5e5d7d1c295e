package ru.pelraro.ui.fragments.settings.information;

import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * Information settings screen (its preference list is not part of this source tree).
 */
public class InformationSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mapp_settings_information);
    }
}

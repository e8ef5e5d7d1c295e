package ru.pelraro.ui.fragments.settings.cloud;

import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * Cloud settings screen (its preference list is not part of this source tree).
 */
public class CloudSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cloud_settings_title);
    }
}

package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;

import com.fly.app.mail.R;

/**
 * Developer settings screen (its preference list is not part of this source tree).
 */
public class DeveloperSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.developer_settings_title);
    }
}

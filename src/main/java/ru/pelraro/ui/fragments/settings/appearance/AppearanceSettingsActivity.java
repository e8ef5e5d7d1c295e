package ru.pelraro.ui.fragments.settings.appearance;

import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.BaseMailActivity;

/**
 * Hosts AppearanceSettingsFragment; the fragment brings its own toolbar and reads the launch intent's extras.
 */
public class AppearanceSettingsActivity extends BaseMailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_fragment_host);
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, new AppearanceSettingsFragment());
        }
    }
}

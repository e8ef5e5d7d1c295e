package ru.pelraro.ui.fragments.settings.security;

import android.os.Bundle;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Login and security settings; hosts SecuritySettingsFragment, which brings its own toolbar.
 */
@AndroidEntryPoint
public class SecuritySettingsActivity extends Hilt_SecuritySettingsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_fragment_host);
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, new SecuritySettingsFragment());
        }
    }
}

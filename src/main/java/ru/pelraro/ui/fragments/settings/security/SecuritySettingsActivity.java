package ru.pelraro.ui.fragments.settings.security;

import android.os.Bundle;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Login and security settings. Its fragment (SecuritySettingsFragment) is not part of this source
 * tree, so the screen hosts an empty container.
 */
@AndroidEntryPoint
public class SecuritySettingsActivity extends Hilt_SecuritySettingsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_fragment_host);
        setTitle(R.string.login_and_security);
    }
}

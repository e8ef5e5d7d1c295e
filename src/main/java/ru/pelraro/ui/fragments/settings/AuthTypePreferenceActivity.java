package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;

import com.fly.app.mail.R;

/**
 * Choice of the sign-in type (its preference list is not part of this source tree).
 */
public class AuthTypePreferenceActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_auth_type_title);
    }
}

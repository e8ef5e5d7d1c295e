package ru.pelraro.ui.fragments.settings.personaldata;

import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * Personal data settings screen (its preference list is not part of this source tree).
 */
public class PersonalDataSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.contactlistmenu_personal_data);
    }
}

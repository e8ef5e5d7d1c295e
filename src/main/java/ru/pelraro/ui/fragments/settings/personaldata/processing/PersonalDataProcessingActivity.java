package ru.pelraro.ui.fragments.settings.personaldata.processing;

import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * Personal data processing consent screen (its content is not part of this source tree).
 */
public class PersonalDataProcessingActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_personal_data_processing_title);
    }
}

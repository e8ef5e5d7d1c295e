package ru.pelraro.ui.fragments.settings.personaldata.processing;

import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.BaseMailActivity;

/**
 * Personal data processing consent screen: hosts {@link PersonalDataProcessingFragment}, the view of the
 * {@link PersonalDataProcessingPresenter}.
 */
public class PersonalDataProcessingActivity extends BaseMailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_personal_data_processing_title);
        setContentView(R.layout.smart_sort_activity);
        // A recreated activity has its fragment restored already.
        if (savedInstanceState == null) {
            replaceFragment(R.id.fragment_container, new PersonalDataProcessingFragment());
        }
    }
}

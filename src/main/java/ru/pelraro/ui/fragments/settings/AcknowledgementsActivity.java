package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;

import com.fly.app.mail.R;

/**
 * Acknowledgements screen opened from About (its content is not part of this source tree).
 */
public class AcknowledgementsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.acknowlegements);
    }
}

package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;

import com.fly.app.mail.R;

/**
 * Advertising settings screen opened from About (its content is not part of this source tree).
 */
public class AdvertisingSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.advertising_title);
    }
}

package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;

import com.fly.app.mail.R;

/**
 * IMAP sent-messages folder settings (its preference list is not part of this source tree).
 */
public class SentMsgImapSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_sent_imap_title);
    }
}

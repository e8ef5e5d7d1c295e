package ru.pelraro.ui.fragments.settings.mailbox;

import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * Mailbox settings screen (its preference list is not part of this source tree).
 */
public class MailSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_mail_title);
    }
}

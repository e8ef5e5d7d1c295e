/*
 * Feedback compose screen on WriteActivity's flow: Hilt_FeedbackActivity performs its injection,
 * and the fragment hook supplies a FeedbackFragment.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.ui.fragments.mailbox.newmail.FeedbackFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "FeedbackActivity")
@AndroidEntryPoint
public class FeedbackActivity extends Hilt_FeedbackActivity {

    @Override
    protected NewMailFragment createNewMailFragment(@NonNull WayToOpenNewEmail newEmailSource) {
        // Built with no arguments, so neither intent extras nor the open source reach the fragment
        // from here.
        return FeedbackFragment.newInstance();
    }
}

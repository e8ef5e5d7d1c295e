/*
 * Forward screen that keeps FilledMailActivity's parameter reading and onCreate event and changes
 * only which fragment is built. FilledMailActivity's one-argument hook passes the intent's
 * NewMailParameters here, and they go to a ForwardMailFragment along with the app analytics.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.newmail.ForwardMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ForwardActivity")
@AndroidEntryPoint
public class ForwardActivity extends Hilt_ForwardActivity {

    @Override
    protected NewMailFragment createNewMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail newEmailSource) {
        return ForwardMailFragment.newInstance(newMailParameters, MailAppDependencies.analytics(getApplicationContext()));
    }
}

/*
 * Redirect screen that keeps FilledMailActivity's parameter reading and onCreate event and changes
 * only the fragment. The two-argument hook receives the intent's NewMailParameters through
 * FilledMailActivity's one-argument route and builds a RedirectMailFragment with the app
 * analytics.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.RedirectMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "RedirectActivity")
@AndroidEntryPoint
public class RedirectActivity extends Hilt_RedirectActivity {

    @Override
    protected NewMailFragment createNewMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail newEmailSource) {
       return RedirectMailFragment.newInstance(newMailParameters, MailAppDependencies.analytics(getApplicationContext()));
    }


}

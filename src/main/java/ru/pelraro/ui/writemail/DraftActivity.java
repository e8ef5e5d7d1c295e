/*
 * Draft editing screen that keeps FilledMailActivity's parameter reading and onCreate event but
 * builds a DraftMailFragment instead. Every time the fragment hook runs it first records an
 * edit-message-view analytics event, then passes that same analytics object into the fragment.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.newmail.DraftMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "DraftActivity")
@AndroidEntryPoint
public class DraftActivity extends Hilt_DraftActivity {

    @Override
    protected NewMailFragment createNewMailFragment(NewMailParameters newMailParameters, @NonNull WayToOpenNewEmail newEmailSource) {
        final MailAppAnalytics analytics = MailAppDependencies.analytics(getApplicationContext());
        // The event is sent before the fragment exists, so it fires once per fragment creation,
        // even if building the fragment later fails.
        analytics.editMessageView();
        return DraftMailFragment.newInstance(newMailParameters, analytics);
    }
}

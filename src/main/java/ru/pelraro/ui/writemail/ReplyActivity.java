/*
 * Builds the compose fragment for a reply and passes it smart-reply parameters taken from the
 * launching intent. When isOpenedFromDrafts reports true, the sent-folder reply fragment is built;
 * otherwise the plain reply fragment is built.
 */
package ru.pelraro.ui.writemail;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyFromSentFolderMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.ReplyMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReplyActivity")
@AndroidEntryPoint
public class ReplyActivity extends Hilt_ReplyActivity {
    @Override
    protected NewMailFragment createNewMailFragment(NewMailParameters params, @NonNull WayToOpenNewEmail way) {
        // A generic OTHER way is narrowed to REPLY so that the fragment and its analytics get a
        // reply-specific value; every other way passes through unchanged.
        if (way == WayToOpenNewEmail.OTHER) {
            way = WayToOpenNewEmail.REPLY;
        }
        MailAppAnalytics analytics = MailAppDependencies.analytics(getApplicationContext());
        return isOpenedFromDrafts()
                ? ReplyFromSentFolderMailFragment.newInstance(params, getSmartReplyParams(), way, analytics)
                : ReplyMailFragment.newInstance(params, getSmartReplyParams(), way, analytics);
    }

    private SmartReplyFragmentParams getSmartReplyParams() {
        // Yields null when the intent lacks this extra, and that null is handed to the fragment
        // factory as is.
        return getIntent().getParcelableExtra("extra_smart_reply_params");
    }
}

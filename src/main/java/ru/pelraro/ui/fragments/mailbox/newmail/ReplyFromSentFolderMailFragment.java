/*
 * Reply composer that replaces the recipient choice: To and CC are copied from the quoted
 * message's own To and CC headers. It is created like other filled-mail screens, with smart-reply
 * parameters added to the arguments.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "ReplyFromSentFolderMailFragment")
public class ReplyFromSentFolderMailFragment extends Hilt_ReplyFromSentFolderMailFragment {

    /**
     * Returns the ReplyMailFragment type, so callers can use it wherever a plain reply fragment is
     * expected. The smart-reply parameters travel under the extra_smart_reply_params argument key.
     */
    public static ReplyMailFragment newInstance(final NewMailParameters params, final SmartReplyFragmentParams smartParams,
                                         @NonNull WayToOpenNewEmail openWay, MailAppAnalytics mailAppAnalytics) {
        final ReplyMailFragment replyFromSentFolderMailFragment = new ReplyFromSentFolderMailFragment();
        Bundle args = FilledMailFragment.createArguments(params, openWay, mailAppAnalytics);
        args.putParcelable("extra_smart_reply_params", smartParams);
        replyFromSentFolderMailFragment.setArguments(args);
        return replyFromSentFolderMailFragment;
    }

    @Override
    protected String getCcAddresses() {
        return content.getCC();
    }

    @Override
    protected String getToAddresses() {
        return content.getTo();
    }
}

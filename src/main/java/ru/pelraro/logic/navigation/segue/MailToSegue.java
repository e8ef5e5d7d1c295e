/*
 * Turns mailto links, and web compose links that carry an address, into an intent for
 * SharingActivity through WriteActivity.createIntent with ACTION_SENDTO. The URL is
 * percent-decoded before matching, and matches requires the pattern to cover the whole string.
 */
package ru.pelraro.logic.navigation.segue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.logic.navigation.NavigatorPendingAction;
import ru.pelraro.logic.navigation.pending.StartActivityPendingAction;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;

public class MailToSegue extends ContextualSegue {

    /**
     * Group 5 captures the address after mailto= or To= in http or https links to the sentmsg or
     * compose paths on hosts ending in either listed domain. Group 6 captures a whole mailto:
     * link. Only one alternative can match, so at most one of the two groups is set.
     */
    private static final Pattern pattern = Pattern.compile("((http|https)://(.*mail\\.ru|.*my\\.com)/(cgi-bin/sentmsg|(?:compose|compose/))\\?(?:mailto|To)=(.*?)$)|(mailto:.*$)");

    public MailToSegue(@NonNull Context context) {
        super(context);
    }

    @Nullable
    @Override
    public NavigatorPendingAction resolve(@NonNull String url) {
        Matcher m = pattern.matcher(Uri.decode(url));
        if (m.matches()) {
            String mailToLink = null;
            if (m.group(5) != null) {
                mailToLink = m.group(5);
            }
            if (m.group(6) != null) {
                mailToLink = m.group(6);
            }

            if (mailToLink != null) {
                Intent intent = WriteActivity.createIntent(getContext(), SharingActivity.class);
                intent.setData(Uri.parse(mailToLink))
                    .setAction(Intent.ACTION_SENDTO);
                return new StartActivityPendingAction(getContext(), intent);
            }
        }

        return null;
    }
}

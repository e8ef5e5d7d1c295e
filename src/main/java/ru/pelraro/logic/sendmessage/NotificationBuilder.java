/*
 * Shared base for the outgoing-message notification builders. Subclasses implement build and use
 * these helpers for the recipient-and-subject line, the action buttons, a hidden ordering
 * timestamp and a splash-screen intent for an account check. Recipients come from the header's To,
 * Cc and Bcc fields in that order and are shortened to one name plus a count.
 */
package ru.pelraro.logic.sendmessage;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.text.HtmlCompat;

import com.fly.app.mail.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.android_utils.PendingIntentCreator;
import ru.pelraro.android_utils.PendingIntentUtils;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

abstract class NotificationBuilder implements Serializable {

    private static final long serialVersionUID = -2268530839664732575L;

    /**
     * Joins parsed recipients from To, then Cc, then Bcc; empty fields are skipped, and duplicates
     * across fields are kept.
     */
    private List<String> getRecipientAddresses(NotificationHeader header) {
        List<String> recipients = new ArrayList<>();
        if (!TextUtils.isEmpty(header.getTo())) {
            recipients.addAll(parseAddresses(header.getTo()));
        }
        if (!TextUtils.isEmpty(header.getCc())) {
            recipients.addAll(parseAddresses(header.getCc()));
        }
        if (!TextUtils.isEmpty(header.getBcc())) {
            recipients.addAll(parseAddresses(header.getBcc()));
        }
        return recipients;
    }

    private List<String> parseAddresses(String address) {
        List<String> recipients = new ArrayList<>();
        if (!TextUtils.isEmpty(address)) {
            for (Rfc822Token token : Rfc822Tokenizer.tokenize(address)) {
                if (token.getAddress() != null) {
                    // Keeps the display name rather than the address, and only for tokens that
                    // parsed to an address; an empty display name falls back to the address.
                    recipients.add(TextUtils.isEmpty(token.getName()) ? token.getAddress() : token.getName());
                }
            }
        }
        return recipients;
    }

    /**
     * Each action is created twice, once for the phone builder and once for the wearable extender,
     * so both show the same buttons in list order; the extender is attached once, after the loop.
     */
    void addActionsToBuilder(Context context, NotificationType type, NotificationHeader header,
            NotificationCompat.Builder builder, List<NotificationAction> actions, int notificationId) {
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        for (NotificationAction action : actions) {
            builder.addAction(action.create(context, header, type, notificationId));
            wearableExtender.addAction(action.create(context, header, type, notificationId));
        }
        builder.extend(wearableExtender);
    }

    void addTimeToNotification(NotificationCompat.Builder builder, long sendParamsId) {
        // Builds a pseudo time from the params id, so a larger id gives an earlier time: for
        // example, id 10 gives 2147483637. Because setShowWhen is false, this value is never
        // shown.
        builder.setWhen(Integer.MAX_VALUE - sendParamsId);
        builder.setShowWhen(false);
    }

    /**
     * The request code is the hash of the login, so each account gets its own one-shot intent; a
     * null account throws when hashCode is called.
     */
    PendingIntent createOnNoAuthIntent(Context context, String account) {
        Intent onNoAuthIntent = SplashScreenActivity.createIntent(context)
                .setAction("check_access")
                .putExtra("account_login", account)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setPackage(context.getPackageName());
        return PendingIntentCreator.createActivityIntent(
                context,
                account.hashCode(),
                onNoAuthIntent,
                PendingIntentUtils.getMutabilityFlag(false) | PendingIntent.FLAG_ONE_SHOT
        );
    }

    /**
     * Redirects get plain CANCEL, and every other send type gets CANCEL_WITH_EDIT. The result is a
     * new list, so callers can append more actions to it.
     */
    ArrayList<NotificationAction> getBaseActions(NotificationHeader header) {
        ArrayList<NotificationAction> actionsList = new ArrayList<>();
        if (header.getSendMessageType() == SendMessageType.REDIRECT) {
            actionsList.add(NotificationAction.CANCEL);
        } else {
            actionsList.add(NotificationAction.CANCEL_WITH_EDIT);
        }
        return actionsList;
    }

    abstract Notification build(Context context, NotificationType type, NotificationHeader header,
                                NotificationContext notificationContext, int notificationId);

    /**
     * With three recipients the line is the first recipient followed by the and_more string
     * formatted with 2; with one recipient, the first alone; with none, an empty recipient part.
     * An empty subject falls back to the empty-subject string. Both parts are HTML-escaped before
     * they go into the format string, which is then parsed as HTML, so markup characters in names
     * or subjects appear as plain text.
     */
    CharSequence getNotificationSubText(Context context, NotificationHeader header) {
        List<String> recipients = getRecipientAddresses(header);
        String subject = header.getSubject();
        String recipient = "";
        if (recipients.size() > 0) {
            recipient += recipients.get(0);
        }
        if (recipients.size() > 1) {
            recipient += " " + context.getString(R.string.and_more, String.valueOf(recipients.size() - 1));
        }
        if (TextUtils.isEmpty(subject)) {
            subject = context.getString(R.string.mailbox_mailmessage_empty_subject);
        }
        return HtmlCompat.fromHtml(context.getString(R.string.notification_multiple_line, TextUtils.htmlEncode(recipient), TextUtils.htmlEncode(subject)), HtmlCompat.FROM_HTML_MODE_COMPACT);
    }
}
